/*
 * Parses a JSON comment-list reply into a CommentVo whose list holds one CommentVo for each entry
 * of the data array. jsonParser hands the object to getComments, which checks header.error before
 * it reads data.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.JsonParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.CommentVo;
import com.zenvitor.vo.DLJBaseVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentParser extends BaseParserImpl implements JsonParserListener {

    public CommentParser(Handler parHandler, RequestPost reqPostRequest,
            Context context) {
        super(parHandler, reqPostRequest, context);
    }

    public CommentParser(Handler parHandler, RequestPost reqPostRequest,
            int resId, Context context) {
        super(parHandler, reqPostRequest, resId, context);
    }

    @Override
    public DLJBaseVo jsonParser(JSONObject jsonObject) {
        return getComments(jsonObject);
    }

    /**
     * Returns null when header.error is nonzero, or when reading the header throws. A
     * JSONException while reading data prints the stack trace and returns the container as built
     * so far: empty if data itself was unreadable, or holding only the entries added before the
     * failing one.
     */
    private CommentVo getComments(JSONObject jsonObject) {
        CommentVo commentVo = null;
        try {
            JSONObject headerJsonObject = jsonObject.getJSONObject("header");
            int error = headerJsonObject.getInt("error");
            if (error == 0) {
                commentVo = new CommentVo();
                JSONArray arr = jsonObject.getJSONArray("data");
                for (int i = 0; i < arr.length(); i++) {

                    CommentVo commentBase = new CommentVo();
                    JSONObject obj = arr.getJSONObject(i);

                    // Each of these keys is optional, so a missing key leaves that field at its
                    // default instead of throwing.
                    if (obj.has("id")) {
                        commentBase.setId((obj.getString("id")));
                    }
                    if (obj.has("c")) {
                        commentBase.setC((obj.getString("c")));
                    }
                    if (obj.has("cid")) {
                        commentBase.setCid((obj.getString("cid")));
                    }
                    if (obj.has("reuid")) {
                        commentBase.setReuid((obj.getString("reuid")));
                    }
                    if (obj.has("rcid")) {
                        commentBase.setRcid((obj.getString("rcid")));
                    }
                    if (obj.has("uid")) {
                        commentBase.setUid((obj.getString("uid")));
                    }
                    if (obj.has("reun")) {
                        commentBase.setReun((obj.getString("reun")));
                    }
                    if (obj.has("t")) {
                        commentBase.setT((obj.getString("t")));
                    }
                    if (obj.has("un")) {
                        commentBase.setUn((obj.getString("un")));
                    }
                    if (obj.has("ua")) {
                        commentBase.setUa((obj.getString("ua")));
                    }
                    // Unlike the fields above, d is required: a missing d throws JSONException and
                    // ends the whole loop. Every T in the value becomes a space, so a timestamp
                    // with a T between the date and the time is stored with a space there.
                    String d;
                    if (obj.getString("d").indexOf("T") != -1) {
                        d = obj.getString("d").replace("T", " ");
                    } else {
                        d = obj.getString("d");
                    }
                    commentBase.setD(d);

                    commentVo.getListBases().add(commentBase);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentVo;
    }
}
