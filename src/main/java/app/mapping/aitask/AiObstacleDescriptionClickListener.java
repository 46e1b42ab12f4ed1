/*
 * Routes clicks from the obstacle description screen, choosing the action by the id passed at
 * construction: id 0 closes the screen and id 1 opens the obstacle notice over it; any other id
 * throws a NullPointerException when clicked.
 */
package app.mapping.aitask;

import android.view.View;

public final class AiObstacleDescriptionClickListener implements View.OnClickListener {    public AiObstacleDescriptionClickListener(int id, Object receiver) {
        super();
        this.id = id;
        this.receiver = receiver;
    }

    public final int id;
    public final Object receiver;

    @Override
    public final void onClick(View it) {
        switch(id) {
            case 0:
                ((AiObstacleDescriptionFragment)receiver).dismiss();
                break;
            case 1:
                AiObstacleNoticeFragment contentFrag = new app.mapping.aitask.AiObstacleNoticeFragment();
                // The notice is shown through the parent fragment manager under an empty tag, so
                // it sits beside the description screen rather than inside it.
                contentFrag.show(((AiObstacleDescriptionFragment)receiver).getParentFragmentManager(), "");
                break;
            default:
                throw null;
        }
    }
}
