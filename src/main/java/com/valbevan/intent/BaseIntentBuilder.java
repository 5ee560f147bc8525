/*
 * The parsed address becomes the intent's data. The no-argument constructor leaves intent null, so
 * a subclass using it must create the intent before build is called.
 */
package com.valbevan.intent;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds an ACTION_VIEW intent for a zmqs:// address; the manifest's filters route it to its screen.
 */
public class BaseIntentBuilder {
    protected Intent intent;

    public BaseIntentBuilder() {
    }

    public BaseIntentBuilder(String uri) {
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    public Intent build() {
        return intent;
    }
}
