/*
 * Mutable holder pairing an integer result code with an Intent.
 */
package app.model;

import android.content.Intent;

public class IntentResult {
    public int resultCode;
    public Intent data;

    public IntentResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
