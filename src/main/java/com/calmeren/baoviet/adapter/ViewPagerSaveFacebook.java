/*
 * Lists saved FacebookPostItem posts from the application's dbHelper as swipeable rows, each with
 * a delete action. Unlike the history adapter, this one does not override notifyDataSetChanged.
 * Instead, the delete handler reloads list itself before notifying, while changeDelete only
 * toggles the shared isDeleting flag and redraws the existing list. getView reuses a tagged
 * ViewHolder and fills in each post's title, author-and-age line and picture.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.alnolor.base.BaseAdapter;
import com.alnolor.base.utils.BaseUtils;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ConfigThemeDetailPageItem;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.docbao.baomoi24h.R;

import java.util.ArrayList;

public class ViewPagerSaveFacebook extends BaseAdapter {
    /**
     * Replaced as a whole by getListSaveFacebook at construction and after each delete; getList
     * returns whichever list is current.
     */
    private ArrayList<FacebookPostItem> list = new ArrayList<>();
    private boolean isDeleting = false;

    private MainApplication application;

    public ViewPagerSaveFacebook(Context context) {
        super(context);
        application = (MainApplication) context.getApplicationContext();
        list = application.dbHelper.getListSaveFacebook();
    }

    /**
     * Only flips delete mode; the rows already in list are redrawn without reloading from the
     * database.
     */
    public void changeDelete() {
        isDeleting = !isDeleting;
        notifyDataSetChanged();
    }

    public ArrayList<FacebookPostItem> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so only a new row is inflated
        // and bound.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_listview_save_row_savetin, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ConfigThemeDetailPageItem configThemeDetailPageItem = application.getDaoResponse().getTheme().getDetail_pageItem();
        // The title color is read from the theme on every bind; parseColor throws if the
        // configured string is not a supported color.
        holder.tvTitle.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));


        // The post is captured as final so that the click handler deletes the post this row was
        // bound to.
        final FacebookPostItem facebookPostItem = list.get(position);

        holder.tvDelete.setTypeface(baseApplication.baseTypeface.getRegular());
        holder.llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by post id, then reloads list so that getCount and getView see the
                // remaining rows before the redraw.
                application.dbHelper.deleteSaveFacebook(facebookPostItem.getId());
                list = application.dbHelper.getListSaveFacebook();
                ViewPagerSaveFacebook.this.notifyDataSetChanged();
            }
        });

        holder.tvTitle.setTypeface(baseApplication.baseTypeface.getRegular());
        holder.tvDes.setTypeface(baseApplication.baseTypeface.getItalic());

        // A post with an empty name shows its message as the title instead.
        holder.tvTitle.setText(facebookPostItem.getName().equals("") ? facebookPostItem.getMessage() : facebookPostItem.getName());
        try {
            // created_time is parsed as epoch seconds and compared with the device clock in
            // seconds. For example, a post created 90 seconds ago passes 90 to
            // convertTimeStoString.
            String timeHeader = BaseUtils.convertTimeStoString((int) (System.currentTimeMillis()/1000 - Long.parseLong(facebookPostItem.getCreated_time()))) + " trước";
            holder.tvDes.setText(facebookPostItem.getFrom().getName() + " - " + timeHeader);
        } catch (Exception ignored) {
            holder.tvDes.setText("");
        }

        // With an empty picture, loading null cancels the row's pending load and clears its image,
        // so a recycled row does not show another post's picture.
        if (!facebookPostItem.getFull_picture().equals(""))
            Picasso.with(context).load(facebookPostItem.getFull_picture()).into(holder.iv);
        else
            Picasso.with(context).load((String) null).into(holder.iv);

        // This is set on every bind so that recycled rows take on the current delete mode.
        if (isDeleting)
            holder.swItem.open();
        else
            holder.swItem.close();

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.slItem)
        SwipeLayout swItem;
        @BindView(R.id.fragment_listview_save_row_savetin_tvDelete)
        TextView tvDelete;
        @BindView(R.id.fragment_listview_save_row_savetin_iv)
        ImageView iv;
        @BindView(R.id.fragment_listview_save_row_savetin_tvTitle)
        TextView tvTitle;
        @BindView(R.id.fragment_listview_save_row_savetin_tvDes)
        TextView tvDes;
        @BindView(R.id.bottom_wrapper)
        LinearLayout llBottom;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
