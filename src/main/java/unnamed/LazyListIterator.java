/*
 * Iterator over a LazyList that keeps its own index.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a LazyList by index, so that items load from its source only as the walk reaches them.
 */
public final class LazyListIterator<E> implements Iterator<E> {
    public final LazyList<E> list;
    public int index;

    public LazyListIterator(LazyList<E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        // Past the loaded items, a next still exists while the source has more; list.get must load
        // that item when it is reached.
        return index < list.loadedItems.size() || list.sourceIterator.hasNext();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
