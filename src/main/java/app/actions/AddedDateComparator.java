package app.actions;

import com.rorus.player.data.models.Movie;
import com.rorus.player.data.models.Series;

import java.util.Comparator;

/**
 * Sorts by getAdded() with the arguments swapped, b before a, which is what puts newer items
 * first. Kinds 0 to 2 expect Movie and any other kind expects Series. A mismatched element throws
 * ClassCastException.
 */
public final class AddedDateComparator implements Comparator {
    public final int kind;

    public AddedDateComparator(int kind) {
        this.kind = kind;
    }

    // Newest additions first.
    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                return kotlin.collections.c_2.h(((Movie) b).getAdded(), ((Movie) a).getAdded());
            case 1:
                return kotlin.collections.c_2.h(((Movie) b).getAdded(), ((Movie) a).getAdded());
            case 2:
                return kotlin.collections.c_2.h(((Movie) b).getAdded(), ((Movie) a).getAdded());
            default:
                return kotlin.collections.c_2.h(((Series) b).getAdded(), ((Series) a).getAdded());
        }
    }
}
