/*
 * Tests LazyNode's lazy loading with a Group subclass that counts its fetches. Expanding fetches
 * the immediate children only once, however often it happens. Selecting fetches all descendants,
 * and a group selected first fetches nothing more when it is later expanded.
 */
package netapp.sumo.toolkit.gui.node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LazyNodeTest {

    /** A group whose members are added on each fetch, like GroupNode. */
    static class Group extends LazyNode {
        /**
         * Counts calls of fetchImmediateChildren, so a test can tell whether a later expand
         * fetched again.
         */
        int _fetches;
        public void fetchImmediateChildren() {
            _fetches++;
            add(new PresentationNode("filer1"));
            add(new PresentationNode("filer2"));
        }
        public void fetchAllDescendants() {
            // Clearing first keeps a refetch from doubling the children: selecting after an expand
            // leaves two children, not four.
            removeAllChildren();
            fetchImmediateChildren();
            _descendantsFetched = true;
        }
    }

    @Test
    void expandingFetchesTheChildrenOnce() {
        Group group = new Group();
        assertFalse(group.isLeaf());

        group.onExpand();
        group.onExpand();
        assertEquals(1, group._fetches);
        assertEquals(2, group.getChildCount());
        assertFalse(group.isFetchedAllDescendants());

        group.onSelect();
        assertTrue(group.isFetchedAllDescendants());
        assertEquals(2, group.getChildCount());
    }

    @Test
    void expandingAfterSelectionFetchesNothingMore() {
        Group group = new Group();
        group.onSelect();
        group.onExpand();
        // The single fetch came from the selection; the later expand does not fetch again.
        assertEquals(1, group._fetches);
        assertEquals(2, group.getChildCount());
    }
}
