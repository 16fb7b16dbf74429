/*
 * Supplies row nodes for the namespace events history report. It keeps the severity, time range
 * and acknowledgement choices given at construction. On each call it passes them to the namespace
 * history query of the link or root object against the current DFM, and wraps every returned Event
 * in an EventNode inside a fresh PresentationNode.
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

public class NSEventsHistoryNodeFilter implements NodeFilter {

  Vector _severity;
  String _fromTime;
  String _toTime;
  String _ackStatus;

  public NSEventsHistoryNodeFilter(Vector severity, 
    String fromTime, String toTime, String ackStatus) {
    _severity = severity;
    _toTime = toTime;
    _fromTime = fromTime;
    _ackStatus = ackStatus;
  }

  /**
   * Any node other than a LinkNode or RootNode, and any NaException from the query, leads to an
   * empty result; the exception is reported in an error dialog instead of being thrown.
   */
  public PresentationNode getFilteredNodes(PresentationNode node) {
    PresentationNode filteredNodes = new PresentationNode();
    Link link;
    Root root;
	  Vector events = new Vector();
    if (node instanceof LinkNode) {
      link = ((LinkNode)node).getObject();
      try {
          // The times are passed to time first, then from time.
          events = link.getNameSpaceEventsHistory(Sumo.getCurrentDFM(),_severity,
            _toTime,_fromTime,_ackStatus);
      } catch (NaException e){
		  Dialog.showErrorDialog(null, "Events Error", e.getMessage());
      }
    }
    else if (node instanceof RootNode) {
      root = ((RootNode)node).getObject();
      try {
          events = root.getNameSpaceEventsHistory(Sumo.getCurrentDFM(),_severity,
            _toTime,_fromTime,_ackStatus);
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
