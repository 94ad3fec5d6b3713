/*
 * Listener base carrying the Handler, RequestPost and message code a parser needs to report
 * results. The constructors chain, filling context first, then handler and request, then what.
 */
package com.zenvitor.base;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.listener.BaseParserListener;
import com.zenvitor.util.RequestPost;

public abstract class BaseParserImpl implements BaseParserListener {

    protected Handler handler;

    protected RequestPost request;

    /**
     * Stays -1 when a constructor without a code is used.
     */
    protected int what = -1;

    protected Context context;

    public BaseParserImpl(Context context) {
        this.context = context;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public RequestPost getRequest() {
        return request;
    }

    public void setRequest(RequestPost job) {
        this.request = job;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public BaseParserImpl(Handler handler, RequestPost job, Context context) {
        this(context);
        this.handler = handler;
        this.request = job;
    }

    public BaseParserImpl(Handler handler, RequestPost job, int what, Context context) {
        this(handler, job, context);
        this.what = what;
    }

    /**
     * Drops handler, context and request so the parser keeps no Context or Handler alive after its
     * owner is done; what is left unchanged.
     */
    public void onDestory() {
        handler = null;
        context = null;
        request = null;
    }
}
