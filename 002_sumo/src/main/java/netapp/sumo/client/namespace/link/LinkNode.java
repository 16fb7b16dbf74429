/*
 * Tree node for a Link. The constructor takes the display name and icon from the link. setObject
 * only swaps the reference: the name never changes, and the icon changes only when updateIcon is
 * called.
 */
package netapp.sumo.client.namespace.link;

import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;

public class LinkNode extends PresentationNode 
{
	private Link _link;

	public LinkNode(Link link)
	{
		super();
		_link = link;
		setName(_link.getName());
		// The link must be stored before this call, because updateIcon reads its data protection
		// state.
		updateIcon();
	}

	public Link getObject()
	{
		return _link;
	}

	public void setObject(Link link)
	{
		_link = link;
	}

	public void updateIcon()
	{
		// data protection state 3 shows the protected link icon
		if (_link.getDpState()==3)
			setSmallIcon(IconFactory.getIcon(IconFactory.NAMESPACE_PROTECTED_LINK));
		else
			setSmallIcon(IconFactory.getIcon(IconFactory.NAMESPACE_LINK));
	}
}
