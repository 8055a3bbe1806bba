/*
 * Sorts Movie or Series items so the larger added number comes first. Kinds 0, 1 and 2 read both
 * items as Movie, and any other kind reads them as Series, so the item type must match kind or
 * compare throws ClassCastException.
 */
package app.actions;

import com.rorus.player.data.models.Movie;
import com.rorus.player.data.models.Series;

import java.util.Comparator;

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
                // Passing b before a reverses the natural order. For a added at 100 and b at 200,
                // this is Long.compare(200, 100) = 1, so a sorts after b and the item added at 200
                // comes first.
                return compareAdded(((Movie) b).getAdded(), ((Movie) a).getAdded());
            case 1:
                return compareAdded(((Movie) b).getAdded(), ((Movie) a).getAdded());
            case 2:
                return compareAdded(((Movie) b).getAdded(), ((Movie) a).getAdded());
            default:
                return compareAdded(((Series) b).getAdded(), ((Series) a).getAdded());
        }
    }

    /** Compares two added values (epoch seconds as text) by number; blank or odd values sort as 0. */
    private static int compareAdded(String a, String b) {
        return Long.compare(number(a), number(b));
    }

    private static long number(String value) {
        try {
            // A null value fails at trim with NullPointerException, which the RuntimeException
            // catch also turns into 0.
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
