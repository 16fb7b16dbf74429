package netapp.sumo.client.perf;

import javax.swing.tree.DefaultMutableTreeNode;

import netapp.manage.NaException;
import netapp.sumo.client.perf.tree.LazyTreeNode;
import netapp.sumo.toolkit.zephyr.dfm.perf.Counter;

/**
 * Manages the Counter node in the collect dialog. A counter with labels has one child per label,
 * and only those can be chosen; a counter without labels is a leaf.
 */
class PerfViewCounterNode extends LazyTreeNode
{
	PerfViewCounterNode(Counter counter)
	{
		super(counter);
	}

	public boolean isLeaf()
	{
		String labels = ((Counter) getNodeObject()).getLabels();
		return labels == null || labels.length() == 0;
	}

	/**
	 * Adds one child per label of the comma-separated list.
	 */
	public void fill() throws NaException
	{
		removeAllChildren();
		if (!isLeaf())
		{
			String[] labels = ((Counter) getNodeObject()).getLabels().split(",");
			for (int i = 0; i < labels.length; i++)
				add(new DefaultMutableTreeNode(labels[i].trim()));
		}
		setFilled(true);
	}
}
