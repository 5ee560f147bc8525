/*
 * Holds one page of records in data.rows. Each trade has its money, quantity and unit price as
 * doubles, and its station, oil type, trade type and time as text. Rows are Serializable so a
 * single record can travel in an Intent extra, while the page itself is not. Gson fills fields by
 * name, so a missing one stays 0 or null.
 */
package com.valbevan.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of refuel records of a card.
 */
public class History extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            private double tradeMoney;
            private String stationAbbreviate;
            /**
             * Kept as the server's text; nothing here parses it.
             */
            private String oilTime;
            private double qty;
            private double price;
            private String oilAbbreviate;
            private String tradeTypeName;

            public double getTradeMoney() {
                return tradeMoney;
            }

            public String getStationAbbreviate() {
                return stationAbbreviate;
            }

            public String getOilTime() {
                return oilTime;
            }

            public double getQty() {
                return qty;
            }

            public double getPrice() {
                return price;
            }

            public String getOilAbbreviate() {
                return oilAbbreviate;
            }

            public String getTradeTypeName() {
                return tradeTypeName;
            }
        }
    }
}
