/*
 * Wraps a response whose data carries one member record, read as getData().getMember().
 * UserInfoEntity inherits this same shape.
 */
package com.jalsavel.android.model;

import com.jalsavel.android.model.data.GetUserinfoDataMember;

public class GetUserinfo extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private GetUserinfoDataMember member;

        public GetUserinfoDataMember getMember() {
            return member;
        }
    }
}
