/*
 * Supplies a list view with rows built from an array of GezaListObject, one row per element: file
 * name, type and picture. Count and items come from that array and each item id is its position. A
 * row whose geza_verz is not the current directory gets a degree sign after its type.
 */
package de.sybero.geza2d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class GezaAdapter extends ArrayAdapter {
    private GezaListObject[] gezalist;
    private Context context;

    /**
     * Leaves gezalist and context unset; the other methods read both fields.
     */
    public GezaAdapter(Context context, int resource) {
        super(context, resource);
    }

    public GezaAdapter(Context context, int resource, GezaListObject[] objects) {
        super(context, resource, objects);
        this.gezalist = objects;
        this.context = context;
    }

    @Override
    public int getCount() {
        return gezalist.length;
    }

    @Override
    public Object getItem(int position) {
        return gezalist[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; every call inflates a fresh row.
        LayoutInflater m_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = m_inflater.inflate(R.layout.geza_listview, null);

        ImageView image_view = rowView.findViewById(R.id.image_view);

        String t1 = "  ";
        // Compares object identity, not text, so only the very same String instance counts as the
        // current directory.
        if (gezalist[position].geza_verz != MainActivity.geza_verzeichnis) t1 = " \u00b0";

        ((TextView) rowView.findViewById(R.id.text_view)).setText(gezalist[position].geza_filename);
        ((TextView) rowView.findViewById(R.id.type_view)).setText(gezalist[position].geza_type + t1);
        image_view.setImageBitmap(gezalist[position].geza_image);

        return rowView;
    }

}
