/*
 * Backs a reading-history list whose rows may be either DAONew articles or FacebookPostItem posts,
 * all loaded from the application's dbHelper. The overridden notifyDataSetChanged reloads the
 * whole list from the database before redrawing. Because of that, changeDelete and each row's
 * delete action both end with fresh data. getView reuses a tagged ViewHolder and fills the title,
 * image and publisher-plus-age line according to the item's type. It then opens or closes every
 * row's swipe layout from the shared isDeleting flag.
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
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.docbao.baomoi24h.R;

import java.util.ArrayList;
import java.util.Calendar;

public class ViewPagerHistory extends BaseAdapter {
    /**
     * Holds whatever getListHistoryNew returned last. The list is replaced, not edited, on each
     * refresh, so a caller still holding an earlier getList result keeps the old rows after a
     * delete.
     */
    private ArrayList<Object> list = new ArrayList<>();
    /**
     * Delete mode for all rows at once: true opens each row's swipe layout to show the delete
     * action, and false closes it.
     */
    private boolean isDeleting = false;

    private MainApplication application;

    public ViewPagerHistory(Context context) {
        super(context);
        application = (MainApplication) context.getApplicationContext();
        list = application.dbHelper.getListHistoryNew();
    }

    /**
     * Flips delete mode and redraws; because notifyDataSetChanged is overridden, this also reloads
     * the list.
     */
    public void changeDelete() {
        isDeleting = !isDeleting;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloading before the base notification means any code that changes history in the
        // database only has to call notifyDataSetChanged for the list to show it.
        list = application.dbHelper.getListHistoryNew();
        super.notifyDataSetChanged();
    }

    public ArrayList<Object> getList() {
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

        // The title color is read from the theme config on every bind. parseColor throws
        // IllegalArgumentException if the configured string is not a color it accepts.
        ConfigThemeDetailPageItem configThemeDetailPageItem = application.getDaoResponse().getTheme().getDetail_pageItem();
        holder.tvTitle.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));

        // The item is captured as final so that the delete listener below removes the item this
        // row showed when it was bound.
        final Object object = list.get(position);

        holder.tvDelete.setTypeface(baseApplication.baseTypeface.getRegular());
        // The listener is replaced on each bind, so a recycled row deletes its current item and
        // not an earlier one.
        holder.llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                application.dbHelper.deleteHistory(object);
                ViewPagerHistory.this.notifyDataSetChanged();
            }
        });

        holder.tvTitle.setTypeface(baseApplication.baseTypeface.getRegular());
        holder.tvDes.setTypeface(baseApplication.baseTypeface.getItalic());

        if (object instanceof DAONew) {
            DAONew daoNew = (DAONew) object;
            holder.tvTitle.setText(daoNew.getTitle());
            // With an empty thumbnail, loading null cancels the row's pending load and clears its
            // image, so a recycled row does not show another item's picture.
            if (!daoNew.getThumbnail().equals(""))
                Picasso.with(context).load(daoNew.getThumbnail()).into(holder.iv);
            else
                Picasso.with(context).load((String) null).into(holder.iv);
            try {
                // Shifts the current time by getTimezone hours before comparing: a timezone of 7
                // adds 7*60*60*1000 = 25,200,000 ms.
                long time = Calendar.getInstance().getTimeInMillis() + daoNew.getTimezone() * 60 * 60 * 1000;
                // getDate is read as seconds, scaled to milliseconds, subtracted, and the
                // difference is brought back to seconds. With timezone 0 and a date 3,600 seconds
                // before now, seconds is 3,600.
                long seconds = (time - Long.parseLong(daoNew.getDate()) * 1000) / 1000;
                String timeHeader = BaseUtils.convertTimeStoString((int) seconds) + " trước";
                holder.tvDes.setText(daoNew.getPublisherName() + " - " + timeHeader);
            } catch (Exception ignored) {
                holder.tvDes.setText("");
            }
        } else if (object instanceof FacebookPostItem) {
            FacebookPostItem facebookPostItem = (FacebookPostItem) object;
            // A post with an empty name shows its message as the title instead.
            holder.tvTitle.setText(facebookPostItem.getName().equals("") ? facebookPostItem.getMessage() : facebookPostItem.getName());
            if (!facebookPostItem.getFull_picture().equals(""))
                Picasso.with(context).load(facebookPostItem.getFull_picture()).into(holder.iv);
            else
                Picasso.with(context).load((String) null).into(holder.iv);
            // created_time is read as epoch seconds and compared with the device clock in seconds.
            // Unlike the article branch, no timezone shift is applied.
            String timeHeader = BaseUtils.convertTimeStoString((int) (System.currentTimeMillis() / 1000 - Long.parseLong(facebookPostItem.getCreated_time()))) + " trước";
            holder.tvDes.setText(facebookPostItem.getFrom().getName() + " - " + timeHeader);
        }

        // This is set on every bind so a recycled row never keeps the open or closed state of the
        // item it showed before.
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
