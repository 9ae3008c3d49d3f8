/*
 * Base class for HTTP callbacks, with success and failure handlers that each receive a string.
 */
package com.braleto.app.net;

public abstract class BaseHttpCallBack {

    public abstract void onSuccess(String str);

    public abstract void onFailure(String str);
}
