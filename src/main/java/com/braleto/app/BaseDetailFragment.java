package com.braleto.app;

import androidx.databinding.ViewDataBinding;

import com.braleto.app.net.BaseHttpCallBack;

public abstract class BaseDetailFragment<T,V extends ViewDataBinding> extends BaseFragment<V> {
    private T entry;

    /**
     * Shared callback: a parsed entry moves the page to content, and a null parse or failure shows
     * the error state.
     */
    private BaseHttpCallBack mDetailHandler = new BaseHttpCallBack() {
        @Override
        public void onSuccess(String result) {
            // Stored before the null check, so getEntry returns null after an unparseable
            // response.
            entry = onParseEntry(result);
            if (entry == null) {
                executeError("数据格式异常");
            } else {
                // Subclass fills views first; the state switches to content afterwards.
                executeSuccessEntry(entry);
                executeSuccessEntryComplete();
            }
        }

        @Override
        public void onFailure(String ex) {
            executeError(ex);
        }
    };

    public BaseHttpCallBack getHandler() {
        return mDetailHandler;
    }
    /**
     * Parse the data.
     */
    protected abstract T onParseEntry(String data);

    /**
     * deal with the data.
     */
    protected abstract void executeSuccessEntry(T entry);

    /**
     * When the data retrieval fails.
     */
    protected void executeError(String msg) {
        // State 2 with the message; an empty message keeps the previous error text.
        setState(2,msg);
    }
    /**
     * When the data retrieval is complete, you can do something other, like request comment, you can override this method
     */
    protected void executeSuccessEntryComplete() {
        setState(1);
    }

    /**
     * get data
     */
    protected T getEntry() {
        return entry;
    }

}
