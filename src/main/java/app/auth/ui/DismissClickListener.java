/*
 * Closes the country-code dialog whenever the view it is attached to, the back button, is clicked.
 */
package app.auth.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final CountryCodeDialog owner;

    @Override
    final public void onClick(View view) {
        this.owner.dismiss();
    }

    public DismissClickListener(CountryCodeDialog owner) {
        this.owner = owner;
    }

}
