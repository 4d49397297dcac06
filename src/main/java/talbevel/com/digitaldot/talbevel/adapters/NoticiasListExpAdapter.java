/*
 * Feeds an expandable list with group titles and, under each, a list of text lines looked up by
 * that title. Group and child rows each reuse a recycled view through a small holder kept in the
 * view's tag, so each layout is inflated and searched only once per view. Every group title needs
 * an entry in the map, because child counts and child lookups go through it.
 */
package talbevel.com.digitaldot.talbevel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import talbevel.com.digitaldot.talbevel.R;

public class NoticiasListExpAdapter extends BaseExpandableListAdapter {

    private List<String> listgroup;
    /**
     * Keyed by the group title string, so two groups with the same title share one child list.
     */
    private HashMap<String, List<String>> listData;
    private LayoutInflater inflater;

    public NoticiasListExpAdapter(Context act, List<String> listDataGroup, HashMap<String, List<String>> listDataChild) {
        this.listgroup = listDataGroup;
        this.listData = listDataChild;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return listgroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A title with no map entry makes get return null and this call throw a
        // NullPointerException.
        return listData.get(listgroup.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listgroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listData.get((listgroup.get(groupPosition))).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child's position is returned, so the same id appears in every group, which
        // matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holder;
        try {
            final String title_group = (String) getGroup(groupPosition);

            // A fresh view gets its holder tagged before the lookup; a recycled view is assumed to
            // carry a ViewHolderGroup, as only this method sets that tag on group views.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_titulo_listexp, null);
                holder = new ViewHolderGroup();
                convertView.setTag(holder);
                holder.TV_group = convertView.findViewById(R.id.TV_group);
            } else {
                holder = (ViewHolderGroup) convertView.getTag();
            }
            holder.TV_group.setText(title_group);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderItem holder;
        // The lookup sits outside the try, so a missing group entry or a bad index propagates to
        // the caller instead of being printed.
        final String texto = (String) getChild(groupPosition, childPosition);
        try {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_descripcion_listexp, null);
                holder = new ViewHolderItem();
                convertView.setTag(holder);
                holder.TV_item = convertView.findViewById(R.id.TV_item);
            } else {
                holder = (ViewHolderItem) convertView.getTag();
            }
            holder.TV_item.setText(texto);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so child click listeners fire for all of them.
        return true;
    }

    /**
     * Caches the child row's TextView so a recycled view skips findViewById.
     */
    class ViewHolderItem {
        TextView TV_item;
    }

    class ViewHolderGroup {
        TextView TV_group;
    }
}
