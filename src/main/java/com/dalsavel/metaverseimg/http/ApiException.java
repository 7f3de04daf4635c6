/*
 * Checked exception, visible only inside this package, whose message is the msg argument.
 */
package com.dalsavel.metaverseimg.http;

class ApiException extends Exception {

    public ApiException(int resultCode, String msg) {
        super(msg);
    }
}
