/*
 * Maps a selected namespace node to event row nodes for the namespace events details report,
 * without any user filter. A LinkNode or RootNode yields its namespace events from the current
 * DFM, each wrapped in an EventNode under a new PresentationNode.
 */
package netapp.sumo.client.namespace.event.report;

import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.toolkit.gui.event.dfm.EventNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.dfm.events.Event;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

public class NameSpaceEventsNodeFilter implements NodeFilter {

  public NameSpaceEventsNodeFilter() {
  }

  public PresentationNode getFilteredNodes(PresentationNode node) {
    PresentationNode filteredNodes = new PresentationNode();
    Link link;
    Root root;
	  // Starts empty so that an unsupported node type or a failed query still returns an empty
	  // result.
	  Vector events = new Vector();
    if (node instanceof LinkNode) {
      link = ((LinkNode)node).getObject();
      try {
          events = link.getNameSpaceEvents(Sumo.getCurrentDFM());
      } catch (NaException e){
		  // The error is shown to the user and swallowed here; callers never see the NaException.
		  Dialog.showErrorDialog(null, "Events Error", e.getMessage());
      }
    }
    else if (node instanceof RootNode) {
      root = ((RootNode)node).getObject();
      try {
          events = root.getNameSpaceEvents(Sumo.getCurrentDFM());
      } catch (NaException e){
		  Dialog.showErrorDialog(null, "Events Error", e.getMessage());
      }
  	}
	  for (int i=0; i < events.size(); i++) {
      Event event = (Event)events.elementAt(i);
      filteredNodes.add(new EventNode(event));
    }
    return filteredNodes;
  } 

}
