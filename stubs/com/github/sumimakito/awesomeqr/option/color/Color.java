// Stand-in for AwesomeQRCode's Color option (com.github.sumimakito:AwesomeQRCode is not served
// here): the colours of a rendered QR code.
package com.github.sumimakito.awesomeqr.option.color;

public class Color {
    private boolean auto;
    private int background = android.graphics.Color.WHITE;
    private int light = android.graphics.Color.WHITE;
    private int dark = android.graphics.Color.BLACK;

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getDark() {
        return dark;
    }

    public void setDark(int dark) {
        this.dark = dark;
    }
}
