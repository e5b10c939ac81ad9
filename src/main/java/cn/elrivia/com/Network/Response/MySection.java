/*
 * Wraps TaskDetailsList for a sectioned adapter: header rows take a title, and content rows take
 * an entry.
 */
package cn.elrivia.com.Network.Response;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<TaskDetailsList> {

    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySection(TaskDetailsList t) {
        super(t);
    }
}
