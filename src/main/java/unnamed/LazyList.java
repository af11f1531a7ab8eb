package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A list that pulls items from sourceIterator into loadedItems only as they are asked for.
 */
public class LazyList<E> extends AbstractList<E> {

    public static final Logger LOGGER = Logger.getLogger(LazyList.class);

    public List<E> loadedItems;
    public Iterator<E> sourceIterator;

    public LazyList(List<E> loadedItems, Iterator<E> sourceIterator) {
        this.loadedItems = loadedItems;
        this.sourceIterator = sourceIterator;
    }

    @Override
    public E get(int index) {
        // Loads one item at a time until index is reached, so reaching index n takes up to n + 1
        // loads. If the source ends first, NoSuchElementException is thrown.
        while (loadedItems.size() <= index && sourceIterator.hasNext()) {
            loadedItems.add(sourceIterator.next());
        }
        if(loadedItems.size() > index) {
            return loadedItems.get(index);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public Iterator<E> iterator() {
        return new LazyListIterator(this);
    }

    @Override
    public int size() {
        LOGGER.log("potentially expensive size() call");
        LOGGER.log("blowup running");
        // Drains the whole source into loadedItems, so this only returns if the iterator ends.
        while (sourceIterator.hasNext()) {
            loadedItems.add(sourceIterator.next());
        }
        return loadedItems.size();
    }
}
