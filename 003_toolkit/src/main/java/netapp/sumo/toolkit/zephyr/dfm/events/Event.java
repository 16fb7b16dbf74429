package netapp.sumo.toolkit.zephyr.dfm.events;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.ZephyrChild;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * One DFM event record. Each Event keeps the DFM it was listed from; the static parent is used only
 * when an Event has no parent of its own.
 */
public class Event
implements NameComparator, ZephyrChild, Serializable
{
	DFM _dfm;
	
	// constants for different Event severities
	public static final String EVENT_SEVERITY_EMERGENCY = "emergency";
	public static final String EVENT_SEVERITY_CRITICAL = "critical";
	public static final String EVENT_SEVERITY_ERROR = "error";
	public static final String EVENT_SEVERITY_WARNING = "warning";
	public static final String EVENT_SEVERITY_UNKNOWN = "unknown";
	public static final String EVENT_SEVERITY_INFORMATION = "information";
	public static final String EVENT_SEVERITY_NORMAL = "normal";
		
	// DFM
	private static DFM _parentDFM;
	
	private String _eventId;
	private String _eventName;
	private String _eventSource;
	private String _eventSourceName;
	private String _eventContext;
	private String _eventSeverity;
	private String _eventTime;
	private boolean _eventAckStatus;
	private String _eventAckTime;
	private String _eventAckComment;
	private String _eventAckUser;
	private boolean _eventDeleted;
	private String _eventDeleteUser;
	
	public Event()
	{
		
	}
	
	/**
	 * Copies the fields field by field, including the parent server.
	 */
	public Event(Event event)
	{
		_dfm = (DFM)event.getParentServer();
		_eventId = event.getId();
		_eventName = event.getName();
		_eventSource = event.getSource();
		_eventSourceName = event.getSourceName();
		_eventContext = event.getContext();
		_eventSeverity = event.getSeverity();
		_eventTime = event.getTime();
		_eventAckStatus = event.getAckStatus();
		_eventAckTime = event.getAckTime();
		_eventAckUser = event.getAckUser();
		_eventDeleted = event.getDeletionStatus();
		_eventDeleteUser = event.getDeletionUser();
	}
	
	public Event(String eventName)
	{	
		_eventName = eventName;
	}

	public ZephyrServer getParentServer()
	{
		return _dfm != null ? _dfm : _parentDFM;
	}
	
	/**
	 * Static: this sets the default parent used by getDetails, delete, acknowledge and refresh on
	 * Event instances that have no parent of their own. createEvent calls it for each listed
	 * event, so the most recently queried DFM is the default.
	 */
	public static void setParentServer(DFM parentDFM)
	{
		_parentDFM = parentDFM;
	}
	
	public void setId(String eventId)
	{
		_eventId = eventId;
	}
	
	public String getId()
	{
		return _eventId;
	}
	
	public void setName(String eventName)
	{
		_eventName = eventName;
	}
	
	public String getName()
	{
		return _eventName;
	}
	
	public void setSource(String eventSource)
	{
		_eventSource = eventSource;
	}
	
	public String getSource()
	{
		return _eventSource;
	}
	public void setSourceName(String eventSourceName)
	{
		_eventSourceName = eventSourceName;
	}
	
	public String getSourceName()
	{
		return _eventSourceName;
	}
	
	public void setContext(String eventContext)
	{
		_eventContext = eventContext;
	}
	
	public String getContext()
	{
		return _eventContext;
	}
	
	public void setSeverity(String eventSeverity)
	{
		_eventSeverity = eventSeverity;
	}
	
	public String getSeverity()
	{
		return _eventSeverity;
	}
	
	public void setTime(String eventTime)
	{
		_eventTime = eventTime;
	}
	
	public String getTime()
	{
		return _eventTime;
	}
	
	public void setAckStatus(boolean eventAckStatus)
	{
		_eventAckStatus = eventAckStatus;
	}
	
	public boolean getAckStatus()
	{
		return _eventAckStatus;
	}
	
	public void setAckUser(String eventAckUser)
	{
		_eventAckUser = eventAckUser;
	}
	
	public String getAckUser()
	{
		return _eventAckUser;
	}
	
	public void setAckTime(String eventAckTime)
	{
		_eventAckTime = eventAckTime;
	}
	
	public String getAckTime()
	{
		return _eventAckTime;
	}

	public void setDeletionStatus(boolean deleted)
	{
		_eventDeleted = deleted;
	}
	
	public boolean getDeletionStatus()
	{
		return _eventDeleted;
	}
	
	public String getDeletionUser()
	{
		return _eventDeleteUser;
	}
	
	public void setDeletionUser(String eventDeleteUser)
	{
		_eventDeleteUser = eventDeleteUser;
	}
		
	//
	// Use the iterative Zephyr API to retrieve a list of current
	// events on the DFM host
	//
	public static Vector getCurrentEvents(DFM parentDFM, String managedHost, String context)
		throws NaException
	{		
		// Current events are limited to undeleted ones. No severity, time or acknowledgement
		// filter is applied.
		return getEvents(parentDFM, managedHost, context, false, null, null , null, null);
	}
	
	//
	// Use the NetApp API to retrieve a list of all events resolved earlier
	// on the DFM host
	//
	public static Vector getEventsHistory(DFM parentDFM, String managedHost, String context,
									   Vector severities, String endTime, String startTime,
									   String ackStatus)
		throws NaException
	{		
		return getEvents(parentDFM, managedHost, context, true, severities, endTime,
				  		 startTime, ackStatus);	
	}
	
	/**
	 * ackStatus filters only when, after trimming, it is exactly "is-acknowledged" or
	 * "is-not-acknowledged". Any other value adds no filter. A null or empty severities vector
	 * adds no filter either.
	 */
	public static Vector getEvents(DFM parentDFM, String managedHost, String context, boolean isHistory,
								   Vector severities, String endTime, String startTime,
								   String ackStatus)
		throws NaException
	{
		SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.events.Event.getEvents()");
		IterativeApi iterativeApi = new IterativeApi("event-list");
		NaElement input = iterativeApi.getInput();
		input.childAddString("event-context", context);
		// History requests and non-deleted requests are mutually exclusive. A history query does
		// not send is-deleted.
		if(isHistory)
		{
			input.childAddString("is-history", "true");
		}
		else
		{
			input.childAddString("is-deleted", "false");
		}
		if(ackStatus != null)
		{
			String s = ackStatus.trim(); 
			if(s.equals("is-acknowledged"))
			{
				 input.childAddString("is-acknowledged", "true");			
			}
			else
			if(s.equals("is-not-acknowledged"))
			{
				input.childAddString("is-acknowledged", "false");
			}	
		}
		if(severities != null && severities.size() > 0)
		{
			NaElement severitiesElement = new NaElement("event-severities");
			for(int i = 0; i < severities.size(); i++)
			{
				severitiesElement.childAddString("event-severities-name",
						severities.elementAt(i).toString().trim());
			}
			input.childAdd(severitiesElement);
		}			 
		// The time range is added only when startTime is non-null. endTime is sent as given, even
		// when it is null.
		if(startTime != null)
		{
			NaElement timeRange = new NaElement("time-range");
			timeRange.childAddString("start-time", startTime);
			timeRange.childAddString("end-time", endTime);
			input.childAdd(timeRange);
		}
		NaElement results = iterativeApi.getResult(parentDFM);
		Vector events = new Vector();
		
		// A null result is treated as no events, not as an error. A failed status throws
		// NaException with DFM's reason.
		if(results == null)
		{
			return events;
		}
		if(!results.resultsStatus())
		{
			String errorMsg = "Event list Error " + results.resultsReason();
            SumoLog.logDebug(errorMsg);
            throw new NaException(results.resultsReason());	 
		}
		else
		{
			NaElement eventsData = results.childGet("events");
			for(Iterator iterator = eventsData.childrenGet().iterator(); iterator.hasNext(); )
			{			
				NaElement nextTag = (NaElement)iterator.next();
				events.addElement(createEvent(parentDFM, nextTag));
			}
		}
		return events;
	}
	
	private static Event createEvent(DFM parentDFM, NaElement targetEvent)
	{
		String eventName = targetEvent.childGetString("event-name");
		Event nextEvent = new Event(eventName);
		String eventId = targetEvent.childGetString("event-id");
		String eventSeverity = targetEvent.childGetString("event-severity");
		String eventSourceId = targetEvent.childGetString("event-source-id");
		String eventSourceName = targetEvent.childGetString("event-source-name");
		String eventTime = targetEvent.childGetString("event-time");
		String eventContext = targetEvent.childGetString("event-context");
		
		// Every event created here resets the shared static parent to parentDFM.
		setParentServer(parentDFM);
		nextEvent._dfm = parentDFM;
		nextEvent.setName(eventName);
		nextEvent.setId(eventId);
		nextEvent.setSeverity(eventSeverity);
		nextEvent.setSource(eventSourceId);
		nextEvent.setSourceName(eventSourceName);
		nextEvent.setTime(eventTime);
		nextEvent.setContext(eventContext);
		// takes care of erroneous situations such as is-deleted being undefined
		String sDeleted = targetEvent.childGetString("is-deleted");
		// Only "true", in any letter case, counts as deleted. null, "" or "yes" all leave the
		// event undeleted, and no deleting user is recorded.
		if((new Boolean(sDeleted).booleanValue()))
		{
			String eventDeletedUser = targetEvent.childGetString("event-deleted-user");
			nextEvent.setDeletionStatus(true);
			nextEvent.setDeletionUser(eventDeletedUser);
		}
		else
		{
			nextEvent.setDeletionStatus(false);	
		}			
		// The "event-acknowleged" field holds the acknowledgement time. "0" or a blank value means
		// unacknowledged; any other value is stored as the acknowledgement time.
		if(!targetEvent.childGetString("event-acknowleged").trim().equals("0"))
		{
			String eventAckTime = targetEvent.childGetString("event-acknowleged");
			String eventAckUser = targetEvent.childGetString("event-acknowledged-user");
			if(eventAckTime.trim().equals(""))
			{
				nextEvent.setAckStatus(false);
			}
			else
			{
				nextEvent.setAckStatus(true);
				nextEvent.setAckUser(eventAckUser);	
				nextEvent.setAckTime(eventAckTime);
			}			
		}	
		else
		{
			nextEvent.setAckStatus(false);	
		}
		return nextEvent;
	}
	
	//
	// Use the NetApp API to retrieve the details associated with the event
	//
	
	public HashMap getDetails(String eventId) throws NaException 
	{
		// Looks up the eventId argument rather than this event's id. It returns a map keyed by
		// eventArguments, eventCondition and eventDescription, and throws NaException on a failed
		// status.
		HashMap details = new HashMap();
		
		DFM parentDFM = (DFM) getParentServer();
		NaElement in = new NaElement("event-details");
		in.childAddString("event-id", eventId);   	
		// Uses this event's parent server.
		NaElement out = parentDFM.getResult(in);
		if(!out.resultsStatus()) 
		{
			String errorMsg = "Event Get Details Error " + out.resultsReason();
			SumoLog.logDebug(errorMsg);
			throw new NaException(out.resultsReason());
		}
		else
		{
			NaElement eventDetail = out.childGet("event-detail");
			NaElement eventDetailInfo = eventDetail.childGet("event-detail-info");
			NaElement attributes = eventDetailInfo.childGet("attributes");
			NaElement eventAttribute = attributes.childGet("event-attribute");
			String arguments = eventAttribute.childGetString("eventArguments");
			String condition = eventAttribute.childGetString("eventCondition");
			String description = eventAttribute.childGetString("eventDescription");
						
			details.put("eventArguments", arguments);
			details.put("eventCondition", condition);
			details.put("eventDescription", description);
		}
		return details;
	}
	
	//
	// Use the NetApp API to delete an Event
	//
	public void delete() throws NaException
	{
		SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.events.Event.delete()");
		// get handle to event list owner
		DFM parentDFM = (DFM)getParentServer();
		NaElement in = new NaElement("event-delete");
		in.childAddString("event-id", getId());

		try
		{
			// A NullPointerException in this block, whether from a null parent or a null result,
			// is reported as an NaException, as is a failed status.
			NaElement out = parentDFM.getResult(in);
		
			if(!out.resultsStatus()) 
			{
				String errorMsg = "Event Delete Error " + out.resultsReason();
	            SumoLog.logDebug(errorMsg);
				throw new NaException(out.resultsReason());
			}
		}
		catch (NullPointerException e)
		{
			// A missing result from DFM is reported to the caller.
			throw new NaException("Event Delete Error: no result from DFM");
		}
		SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.events.Event.delete() completed");
	}
	
	//
	// Use the NetApp API to acknowledge an Event
	//
	public void acknowledge() throws NaException
	{
		SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.events.Event.acknowledge()");
		// get handle to event list owner
		DFM parentDFM = (DFM)getParentServer();
		
		NaElement in = new NaElement("event-acknowledge");
		in.childAddString("event-id", getId());
		
		try
		{
			// The same rule applies here: a null parent, a null result or a failed status
			// throws.
			NaElement out = parentDFM.getResult(in);
			if(!out.resultsStatus())
			{
	        	String errorMsg = "Event acknowledge error " + out.resultsReason();
	            SumoLog.logDebug(errorMsg);
	            throw new NaException(out.resultsReason());
            }	
		}
		catch (NullPointerException e)
		{
			// A missing result from DFM is reported to the caller.
			throw new NaException("Event acknowledge error: no result from DFM");
		}
		SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.events.Event.acknowledge() completed");
	}
	
	//
	// Use the iterative Zephyr API to refresh the information related to this
	// Event
	//
	public Event refresh() throws NaException
	{
		//re-populate all members from DFM
		IterativeApi iterativeApi = new IterativeApi("event-list");
		// Builds a new Event from the first entry DFM returns for this id. This instance is left
		// unchanged. If nothing comes back, NaException is thrown.
		NaElement input = iterativeApi.getInput();
		input.childAddString("event-id", getId());
		NaElement results = iterativeApi.getResult((DFM)getParentServer());
		if(results == null)
		{
			throw new NaException("Unable to retrieve event information");
		}
		Vector events = new Vector();
		
		NaElement eventData = results.childGet("events");
		Iterator i = eventData.childrenGet().iterator();
		if(i.hasNext())
		{
			NaElement nextTag = (NaElement)i.next();
			return createEvent((DFM)getParentServer(), nextTag);
		}
		throw new NaException("Unable to retrieve event information");	
	}
		
	/**
	 * Returns null when no name has been set.
	 */
	public String toString()
	{
		return getName();
	}
	
	public int compareName(Event e1, Event e2)
	{
		// The case-insensitive order comes first. The case-sensitive comparison then breaks ties
		// so that differently cased names still order consistently: "ABC" sorts before "abc"
		// because 'A' (65) < 'a' (97). A null name throws NullPointerException.
		int x = e1.getName().compareToIgnoreCase(e2.getName());
		if(x != 0)
		{
			return x;
		}
		else
		{
			return e1.getName().compareTo(e2.getName());	
		}
	}
	
	//
	//	Comparator implementation
	//
	public int compare(Object o1, Object o2)
	{
		// Both arguments must be Event instances, or the cast throws ClassCastException.
		return compareName((Event)o1, (Event)o2);
	}	
	
}
