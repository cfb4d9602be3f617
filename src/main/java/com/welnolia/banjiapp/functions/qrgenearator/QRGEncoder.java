/*
 * Turns text, contact, phone, e-mail, SMS or location input into the string a QR code should hold,
 * and renders it as a Bitmap with ZXing. Each constructor runs encodeContents, which picks QR_CODE
 * and lets encodeQRCodeContents fill contents, displayContents and title for the type. encoded
 * records whether contents ended up non-empty. getBitmap then encodes contents into a square
 * matrix of the stored dimension and paints each module in the current black or white color, so
 * color setters must be called before it. A failure while rendering yields null rather than an
 * exception.
 */
package com.welnolia.banjiapp.functions.qrgenearator;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;

public class QRGEncoder {

    /**
     * Opaque ARGB colors for set and unset modules.
     */
    private int WHITE = 0xFFFFFFFF;
    private int BLACK = 0xFF000000;
    /**
     * Only the constructors that take a dimension set this; otherwise it keeps Integer.MIN_VALUE.
     */
    private int dimension = Integer.MIN_VALUE;
    private String contents = null;
    private String displayContents = null;
    private String title = null;
    private BarcodeFormat format = null;
    /**
     * While false, getBitmap returns null without touching ZXing.
     */
    private boolean encoded = false;

    public QRGEncoder(String contents, Bundle bundle, String type, int dimension) {
        this.dimension = dimension;
        encoded = encodeContents(contents, bundle, type);
    }

    /**
     * type is ignored: this constructor and the next always encode as TEXT_TYPE.
     */
    public QRGEncoder(String contents, String type) {
        encoded = encodeContents(contents, null, "TEXT_TYPE");
    }

    public QRGEncoder(String contents, String type, int dimension) {
        this.dimension = dimension;
        encoded = encodeContents(contents, null, "TEXT_TYPE");
    }

    /**
     * format is set to QR_CODE just before the check, so the QR branch runs. The result is true
     * only when a case stored non-empty contents.
     */
    private boolean encodeContents(String contents, Bundle bundle, String type) {

        this.format = BarcodeFormat.QR_CODE;
        if (this.format == BarcodeFormat.QR_CODE) {

            this.format = BarcodeFormat.QR_CODE;
            encodeQRCodeContents(contents, bundle, type);
        } else {
            if (contents == null || contents.length() <= 0)
                return false;
            this.contents = contents;
            this.displayContents = contents;
            this.title = "Text";
        }

        return (this.contents != null && this.contents.length() > 0);
    }

    // Handles QR Code contents
    private void encodeQRCodeContents(String contents, Bundle bundle, String type) {

        // A type that matches no case leaves contents null, so encoded ends up false.
        switch (type) {
            case "CONTACT_TYPE":
                // Make sure bundle is not null
                if (bundle == null) {
                    return;
                }
                StringBuilder newContents = new StringBuilder(100);
                StringBuilder newDisplayContents = new StringBuilder(100);

                // Fields are written as KEY:value; pairs. For example, name Ann and phone 555 give
                // VCARD:N:Ann;TEL:555;; once the closing ';' below is added.
                newContents.append("VCARD:");

                String name = trim(bundle.getString("name"));
                if (name != null) {
                    newContents.append("N:").append(escapeVCard(name)).append(';');
                    newDisplayContents.append(name);
                }
                String postal = trim(bundle.getString("postal"));
                if (postal != null) {
                    newContents.append("ADR:").append(escapeVCard(postal)).append(';');
                    newDisplayContents.append('\n').append(postal);
                }
                // A HashSet drops duplicate numbers found under different phone keys, but its
                // iteration order is not defined, so TEL fields may come out in any order.
                HashSet<String> foundPhone = new HashSet<>(QRGContents.PHONE_KEYS.length);
                for (int x = 0; x < QRGContents.PHONE_KEYS.length; x++) {
                    String phone = trim(bundle.getString(QRGContents.PHONE_KEYS[x]));
                    if (phone != null) {
                        foundPhone.add(phone);
                    }
                }
                for (String s : (foundPhone)) {
                    newContents.append("TEL:").append(escapeVCard(s)).append(';');
                    newDisplayContents.append('\n').append(PhoneNumberUtils.formatNumber(s));
                }
                HashSet<String> foundEmail = new HashSet<>(QRGContents.EMAIL_KEYS.length);
                for (int x = 0; x < QRGContents.EMAIL_KEYS.length; x++) {
                    String email = trim(bundle.getString(QRGContents.EMAIL_KEYS[x]));
                    if (email != null) {
                        foundEmail.add(email);
                    }
                }
                for (String s : (foundEmail)) {
                    newContents.append("EMAIL:").append(escapeVCard(s)).append(';');
                    newDisplayContents.append('\n').append(s);
                }
                String url = trim(bundle.getString("URL_KEY"));
                if (url != null) {
                    // Unlike the other fields, the URL is appended without escaping.
                    newContents.append("URL:").append(url).append(';');
                    newDisplayContents.append('\n').append(url);
                }
                String note = trim(bundle.getString("NOTE_KEY"));
                if (note != null) {
                    newContents.append("NOTE:").append(escapeVCard(note)).append(';');
                    newDisplayContents.append('\n').append(note);
                }
                // Make sure we've encoded at least one field.
                if (newDisplayContents.length() > 0) {
                    newContents.append(';');
                    this.contents = newContents.toString();
                    this.displayContents = newDisplayContents.toString();
                    this.title = "Contact";
                } else {
                    this.contents = null;
                    this.displayContents = null;
                }
                break;
            case "EMAIL_TYPE":
                // trim turns a blank address into null, which leaves contents unset.
                contents = trim(contents);
                if (contents == null) {
                    return;
                }

                this.contents = "mailto:" + contents;
                this.displayContents = contents;
                this.title = "E-Mail";
                break;
            case "PHONE_TYPE":
                contents = trim(contents);
                if (contents == null) {
                    return;
                }

                this.contents = "tel:" + contents;
                this.displayContents = PhoneNumberUtils.formatNumber(contents);
                this.title = "Phone";
                break;
            case "SMS_TYPE":
                contents = trim(contents);
                if (contents == null) {
                    return;
                }

                this.contents = "sms:" + contents;
                this.displayContents = PhoneNumberUtils.formatNumber(contents);
                this.title = "SMS";
                break;
            case "LOCATION_TYPE":
                if (bundle == null) {
                    return;
                }

                // Float.MAX_VALUE is the default for an absent key, so both coordinates must be
                // present; 1.5 and 2.0 give geo:1.5,2.0.
                float latitude = bundle.getFloat("LAT", Float.MAX_VALUE);
                float longitude = bundle.getFloat("LONG", Float.MAX_VALUE);
                if (latitude != Float.MAX_VALUE && longitude != Float.MAX_VALUE) {

                    this.contents = "geo:" + latitude + ',' + longitude;
                    this.displayContents = latitude + "," + longitude;
                    this.title = "Location";
                }
                break;
            case "TEXT_TYPE":
                // Text is not trimmed, so whitespace-only text is encoded as is; only null or
                // empty text is rejected.
                if (contents == null || contents.length() <= 0) {
                    return;
                }

                this.contents = contents;
                this.displayContents = contents;
                this.title = "Text";
                break;
        }
    }

    /**
     * Puts a backslash before each ':' and ';' so they are not read as field separators: a;b
     * becomes a\;b. Input without either character is returned unchanged.
     */
    private String escapeVCard(String input) {
        if (input == null || (input.indexOf(':') < 0 && input.indexOf(';') < 0)) {
            return input;
        }
        int length = input.length();
        StringBuilder result = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = input.charAt(i);
            if (c == ':' || c == ';') {
                result.append('\\');
            }
            result.append(c);
        }
        return result.toString();
    }

    /**
     * Any character above 0xFF makes it ask ZXing for UTF-8; otherwise no hint is passed and ZXing
     * uses its default character set.
     */
    private String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    //to trim string
    private String trim(String s) {
        // Returns null for null or blank input, so callers can treat null as absent.
        if (s == null) {
            return null;
        }
        String result = s.trim();
        return result.length() == 0 ? null : result;
    }

    //returns Bitmap of QR Code
    public Bitmap getBitmap() {
        if (!encoded) {
            return null;
        }
        try {
            String contentsToEncode = contents;
            Map<EncodeHintType, Object> hints = null;
            String encoding = guessAppropriateEncoding(contentsToEncode);
            if (encoding != null) {
                hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, encoding);
            }
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix result;
            // hints stays null when no character set is needed, which ZXing accepts.
            result = writer.encode(contentsToEncode, format, dimension, dimension, hints);
            int width = result.getWidth();
            int height = result.getHeight();
            int[] pixels = new int[width * height];
            // Fills pixels row by row at index y*width+x; x=3, y=2 in a 25-wide matrix lands at
            // 53.
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = result.get(x, y) ? getColorBlack() : getColorWhite();
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    //returns the title of the QR Code
    public String getTitle() {
        return title;
    }

    //returns the Color assigned to white
    public int getColorWhite() {
        return WHITE;
    }

    //returns the Color assigned to Black
    public int getColorBlack() {
        return BLACK;
    }

    //sets the color of white in the QR Code
    public void setColorWhite(int white) {
        // Takes effect on the next getBitmap call; bitmaps already made keep their colors.
        this.WHITE = white;
    }

    //sets the color of black in the QR Code
    public void setColorBlack(int black) {
        this.BLACK = black;
    }
}
