/*
 * Builds each song-list row by inflating R.layout.mylist, putting songNames[position] in bold
 * size-28 text using the asset font and songIcons[position] in the image. Both arrays are read at
 * the same position, and songNames also sets the row count through ArrayAdapter, so songIcons
 * needs at least as many entries.
 */
package elrenix.eidsongshindioffline;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class SongListAdapter extends ArrayAdapter<String> {

	private final Activity activity;

	private final Integer[] songIcons;

	private final String[] songNames;

	public SongListAdapter(Activity activity, String[] songNames,
			Integer[] songIcons) {
		super(activity, R.layout.mylist, songNames);
		this.activity = activity;
		this.songNames = songNames;
		this.songIcons = songIcons;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {

		LayoutInflater inflater = activity.getLayoutInflater();
		// A new row is inflated on every call; the view passed in for reuse is ignored.
		View rowView = inflater.inflate(R.layout.mylist, null, true);

		TextView songText = rowView.findViewById(R.id.txt);
		ImageView songIcon = rowView.findViewById(R.id.img);
		songText.setText(songNames[position]);
		songText.setTypeface(null, Typeface.BOLD);
		songText.setTextSize(28);
		songText.setTypeface(Typeface.createFromAsset(activity.getAssets(),
				"fonts/patrick.ttf"), Typeface.BOLD);
		songIcon.setImageResource(songIcons[position]);

		return rowView;
	}
}
