// AndRatingBar replacement: the platform rating bar, with a listener that gets this bar and the new rating.
package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class AndRatingBar extends AppCompatRatingBar {

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called on every rating change, also one made by setRating. */
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(listener == null ? null : (bar, rating, fromUser) -> listener.onRatingChanged(this, rating));
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(AndRatingBar ratingBar, float rating);
    }
}
