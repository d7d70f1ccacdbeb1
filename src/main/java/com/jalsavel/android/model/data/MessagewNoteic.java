/*
 * Response model whose data holds a list of ComplexItemEntity, which is the entity type
 * ComplexViewMF renders, on top of Common's fields.
 */
package com.jalsavel.android.model.data;

import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.ComplexItemEntity;

import java.util.List;

public class MessagewNoteic extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ComplexItemEntity> list;

        public List<ComplexItemEntity> getList() {
            return list;
        }
    }
}
