package netapp.sumo.toolkit.gui.node;

/**
 * A node whose children are fetched on demand: its immediate children the first time it is
 * expanded, all its descendants when it is selected. Both run on a worker thread.
 */
public abstract class LazyNode extends PresentationNode {
    /**
     * Set by subclasses once fetchAllDescendants() has loaded the whole subtree.
     */
    protected boolean _descendantsFetched = false;
    private boolean _childrenFetched = false;

    /**
     * A lazy node may have children that are not fetched yet, so it is never a leaf.
     */
    public boolean isLeaf() {
        return false;
    }

    public boolean isFetchedAllDescendants() {
        return _descendantsFetched;
    }

    /**
     * Fetches the immediate children once; a node whose whole subtree is loaded has them already.
     */
    public void onExpand() {
        if (!_childrenFetched && !_descendantsFetched) {
            fetchImmediateChildren();
            _childrenFetched = true;
        }
    }

    public void onSelect() {
        fetchAllDescendants();
    }

    public abstract void fetchImmediateChildren();

    public abstract void fetchAllDescendants();
}
