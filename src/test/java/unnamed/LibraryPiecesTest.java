/*
 * Checks three small library pieces. LazyList pulls items from an iterator into its backing list
 * only as far as an index or an iteration needs. IdentityTransformation returns the resource
 * unchanged and adds nothing to a disk-cache key. AdEventNotifier hands its source, name and data
 * to a listener.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    private static LazyList<String> lazyList() {
        // Each call gets a fresh empty backing list and a fresh iterator over three items, so
        // tests never share loaded state.
        return new LazyList<>(new ArrayList<>(), Arrays.asList("a", "b", "c").iterator());
    }

    @Test
    public void lazyListLoadsFromItsSourceOnlyAsFarAsAsked() {
        LazyList<String> list = lazyList();
        assertEquals("b", list.get(1));
        // get(1) loads items 0 and 1 and nothing beyond.
        assertEquals(2, list.loadedItems.size());

        Iterator<String> iterator = list.iterator();
        assertEquals("a", iterator.next());
        assertEquals("b", iterator.next());
        // Iterating over items already loaded reads them from the backing list; the third next
        // call is what loads "c".
        assertEquals(2, list.loadedItems.size());
        assertEquals("c", iterator.next());
        assertFalse(iterator.hasNext());
        assertThrows(NoSuchElementException.class, iterator::next);
        // Past the last source item, both iteration and indexing throw NoSuchElementException.
        assertThrows(NoSuchElementException.class, () -> list.get(3));

        LazyList<String> drained = lazyList();
        // size has to drain the whole source in order to count it.
        assertEquals(3, drained.size());
        assertEquals(Arrays.asList("a", "b", "c"), drained.loadedItems);
    }

    @Test
    public void identityTransformationGivesBackTheResourceAndLeavesTheKey() throws Exception {
        Resource<String> resource = new Resource<String>() {
        };
        IdentityTransformation<String> transformation = IdentityTransformation.get();
        assertSame(resource, transformation.transform(RuntimeEnvironment.getApplication(), resource, 64, 64));

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        transformation.updateDiskCacheKey(digest);
        // The digest after updateDiskCacheKey equals the digest of no input, so the transformation
        // wrote no bytes into the key.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest.digest());
    }

    @Test
    public void adEventNotifierHandsItsEventToTheListener() {
        EventSource source = new EventSource() {
        };
        List<Object> received = new ArrayList<>();
        EventListener listener = (from, name, data) -> received.addAll(Arrays.asList(from, name, data));
        new AdEventNotifier(source, "onAdClicked", "{\"slot\":1}").accept(listener);
        assertEquals(Arrays.asList(source, "onAdClicked", "{\"slot\":1}"), received);
    }
}
