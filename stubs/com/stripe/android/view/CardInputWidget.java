// Stand-in for stripe-android's CardInputWidget (billing service, not used here): three plain
// fields for card number, expiry (MM/YY) and CVC.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.CardParams;

public class CardInputWidget extends LinearLayout {
    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        numberField = addField(context, "Card number", 3f);
        expiryField = addField(context, "MM/YY", 1f);
        cvcField = addField(context, "CVC", 1f);
    }

    private EditText addField(Context context, String hint, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    /** The typed card, or null while a field is missing or malformed. */
    public CardParams getCardParams() {
        String number = numberField.getText().toString().replace(" ", "");
        String expiry = expiryField.getText().toString().replace("/", "");
        String cvc = cvcField.getText().toString();
        // Stripe's widget also rejects a card number that fails the Luhn check and an expiry date
        // already past; this stub checks only length, digits and month, so such cards still give
        // params.
        if (number.length() < 12 || number.length() > 19 || !number.matches("\\d+")
                || !expiry.matches("\\d{4}") || !cvc.matches("\\d{3,4}")) {
            return null;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        if (month < 1 || month > 12) {
            return null;
        }
        return new CardParams(number, month, 2000 + Integer.parseInt(expiry.substring(2)), cvc);
    }
}
