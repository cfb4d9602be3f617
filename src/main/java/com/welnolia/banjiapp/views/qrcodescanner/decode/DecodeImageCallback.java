package com.welnolia.banjiapp.views.qrcodescanner.decode;

import com.google.zxing.Result;

/**
 * Receives the outcome of one DecodeImageThread, on the thread that ran it.
 */
public interface DecodeImageCallback {

    void decodeSucceed(Result result);

    void decodeFail(int type, String reason);
}
