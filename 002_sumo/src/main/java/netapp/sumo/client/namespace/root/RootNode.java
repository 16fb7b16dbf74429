/*
 * Wraps a DFS Root as a tree node named after the root, with one LinkNode child for each of the
 * root's links. A refresh reloads the root from a DFM, which defaults to the current one. It then
 * removes all children and rebuilds them from the root's links.
 */
package netapp.sumo.client.namespace.root;

import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

/**
 * A tree node for DFS trees.
 * @see netapp.sumo.toolkit.zephyr.dfm.namespace.Root
 * @see netapp.sumo.toolkit.zephyr.dfm.DFM
 */
public class RootNode extends PresentationNode 
{

    private Root _root;


    public RootNode(Root myRoot)
    {
        // The root has to be stored first, because setName reads its name back through _root.
        setObject(myRoot);
        setName(_root.getName());
        setSmallIcon(IconFactory.getIcon(IconFactory.NAMESPACE_ROOT));
    }

    public Root getObject()
    {
        return _root;
    }

    public void setObject(Root root)
    {
        _root = root;
    }

    public void addLinkNodes(Vector links)
    {
        Iterator iterator = links.iterator();

        while (iterator.hasNext())
        {
            add(new LinkNode((Link) iterator.next()));
        }
    }

    private void refreshLinkNodes(DFM dfm) throws NaException
    {
        // Clearing first makes a repeated refresh replace the link nodes instead of appending
        // duplicates.
        removeAllChildren();
        addLinkNodes(_root.getLinks(dfm));
    }

    public void refresh() throws NaException
    {
        refresh(Sumo.getCurrentDFM());
    }

    public void refresh(DFM dfm) throws NaException
    {

        _root.refresh(dfm);
        refreshLinkNodes(dfm);
    }
}
