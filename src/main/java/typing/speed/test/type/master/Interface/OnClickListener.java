package typing.speed.test.type.master.Interface;

import android.view.View;

/**
 * Receives a tap on a list row with the row's adapter position.
 */
public interface OnClickListener {
    void onClick(View view, int position);
}
