package com.valbevan.data;

/**
 * Answer of addMyCard and updateMyCard: code 0 when the card was saved.
 */
public class AddCard extends BaseData {
}
