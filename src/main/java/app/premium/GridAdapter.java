/*
 * Supplies the cells of a menu GridView: position i shows labels[i] with icons[i], so the two
 * arrays are index-aligned, and the item id is the position itself. getView reuses or inflates a
 * menu_item view, fills its icon and text, colours it from the skin, highlights the one position
 * equal to selected, and sizes it to the activity's menu cell size, which layoutViews must already
 * have computed.
 */
package app.premium;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatia.game.sudoku.MainActivity;
import com.meldatia.game.sudoku.R;

/**
 * One menu entry per label, with its icon, in the colours of the skin; the selected entry (the
 * current level or skin, -1 for none) gets the selection background.
 */
public final class GridAdapter extends BaseAdapter {
    public final MainActivity activity;
    public final String[] labels;
    public final int[] icons;
    public final Theme skin;
    /**
     * Compared with each position in getView; -1 matches no position, so no entry is highlighted.
     */
    public final int selected;

    public GridAdapter(MainActivity activity, String[] labels, int[] icons, Theme skin, int selected) {
        this.activity = activity;
        this.labels = labels;
        this.icons = icons;
        this.skin = skin;
        this.selected = selected;
    }

    @Override
    public final int getCount() {
        // The count comes from labels only, so icons must be at least as long, or getView throws
        // ArrayIndexOutOfBoundsException on the last entries.
        return labels.length;
    }

    @Override
    public final Object getItem(int position) {
        return labels[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is refilled completely below (icon, text, colour, background, size), so
        // nothing from its earlier position is left over.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.menu_item, null);
        }
        ImageView icon = convertView.findViewById(R.id.icon);
        TextView text = convertView.findViewById(R.id.text);
        icon.setImageResource(icons[position]);
        text.setText(labels[position]);
        text.setTextColor(skin.fixedText);
        convertView.setBackgroundColor(position == selected ? skin.selectedBackground : skin.relatedBackground);
        convertView.setLayoutParams(new AbsListView.LayoutParams(activity.menuCellWidth, activity.menuCellHeight));
        return convertView;
    }
}
