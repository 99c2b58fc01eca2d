/*
 * Renders each comment as one line of styled text built as HTML and parsed with Html.fromHtml. The
 * line holds the commenter's name and a colon in a coloured font, followed by the message.
 */
package com.lannera.kfkids.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannera.kfkids.R;
import com.lannera.kfkids.been.GetCommetnDataList;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<GetCommetnDataList, BaseViewHolder> {

    private Context context;

    private List<GetCommetnDataList> imageInfo;

    public CommentAdapter(Context context) {
        super(R.layout.comment_item);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GetCommetnDataList item) {
        TextView commentusername = (TextView) helper.getView(R.id.commentusername);
        // user-supplied text is escaped so it cannot inject markup
        String strcommentusername = TextUtils.htmlEncode(item.getUserName() + ":");
        String strcommentmsg = TextUtils.htmlEncode(String.valueOf(item.getSayMsg()));
        // For user "user1" saying "hi", the markup is the font tag wrapping "user1:" followed by
        // "hi". Because both parts are encoded first, a character such as < shows as itself.
        String htmlText = "<font color='#576B94' size='20'>" + strcommentusername + "</font>" + strcommentmsg;
        commentusername.setText(Html.fromHtml(htmlText));
    }
}
