package netapp.sumo.toolkit.zephyr.dfm.migration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * A migration job as listed by DFM.
 */
public class Job implements NameComparator, Serializable {
    private String _name;

    private String _status;

    private String _errorReason;

    private long _startTime;

    private long _finishTime;

    private String _id;
        
    private DFM _parentDFM;

    /**
     * Creates a new instance of Job.
     */
    public Job() {
    }

    /**
     * @param naElement the job details element the job is formed from
     */
    public Job(NaElement naElement) {
        createJob(naElement);
    }

    /**
     * Returns reference to the parent DFM that this job belongs to.
     */
    public ZephyrServer getParentServer() {
        // Returns null until setParentServer is called. getJobs sets it, but the constructors do
        // not.
        return _parentDFM;        
    }
    
    /**
     * Sets the reference to the parent DFM that this job belongs to.
     */
    public void setParentServer(DFM dfm) {
        _parentDFM = dfm;
    }
    
    /**
     * @param s the status of the job
     */
    public void setStatus(String s) {
        _status = s;
    }

    /**
     * @returns the start time of the job
     */
    public long getStartTime() {
        return _startTime;
    }

    /**
     * set the start time of the job
     * 
     * @param s
     */
    public void setStartTime(long s) {
        _startTime = s;
    }

    /**
     * @return the finish/completion time of the job
     */
    public long getFinishTime() {
        return _finishTime;
    }

    /**
     * set the finish/completion time of the job
     * 
     * @param s
     */
    public void setFinishTime(long s) {
        _finishTime = s;
    }

    /**
     * @return status of the migration job
     */    
    public String getStatus() {
        return _status;
    }

    /**
     * @param s the id of the job
     */
    public void setId(String s) {
        _id = s;
    }

    /**
     * @returns the id of the job
     */
    public String getId() {
        return _id;
    }

    /**
     * @returns the name of the job
     */
    public String getName() {
        return _name;
    }

    /**
     * set job name
     */
    public void setName(String s) {
        _name = s;
    }
    
    /**
     * set the error reason
     */
    public void setErrorReason(String s) {
        _errorReason = s;
    }
    
    /**
     * returns the error reason
     */
    public String getErrorReason() {
        return _errorReason;
    }
    
    /**
     * @see Object#toString
     */
    public String toString() {
        return this.toString(false);
    }

    /**
     * Returns a string representation of this job.
     *
     * @param verbose not used; the representation always contains only the id
     *
     * @return a string representation of this job.
     */
    public String toString(boolean verbose) {
        // verbose is ignored. An id of 42 gives "[ Task ID=42 ]", and a null id prints as "null".
        StringBuffer buffer = new StringBuffer();

        buffer.append("[ ");
        buffer.append("Task ID=" + _id);
        buffer.append(" ]");
        return buffer.toString();
    }

    /**
     * Compares two jobs by id. The comparison is done by calling String.compareToIgnoreCase().
     * If the two strings differ only by case, then the strings are compared using String.compareTo
     * and that value returned.
     *
     * @param firstJob one of the objects to compare
     * @param secondJob the other object to compare
     *
     * @return a negative number, 0, or a positive number depending on the outcome of the comparison
     */
    public int compareName(Job firstJob, Job secondJob) {
        // Ids are ordered case-insensitively first. Ids that differ only by case are then ordered
        // case-sensitively: "a" vs "A" gives 32 ('a' 97 minus 'A' 65). So 0 means identical ids. A
        // null id throws NullPointerException.
        int result = firstJob.getId().compareToIgnoreCase(secondJob.getId());

        if (result != 0) {
            return result;
        }

        return firstJob.getId().compareTo(secondJob.getId());
    }

    // Needed b/c this class implements netapp.sumo.toolkit.common.NameComparator.
    // The compareName(x, y) should be called directly to make code cleaner.
    public int compare(Object o1, Object o2) {
        // Both arguments must be Job instances; anything else fails the cast with
        // ClassCastException.
        return compareName((Job) o1, (Job) o2);
    }

    /**
     * Cancels a job via the API call policy-job-cancel.
     *
     * @param dfm the dfm to send the command to
     *
     * @throws NaException when there is a problem cancelling the job
     */
    public void cancel(DFM dfm) throws NaException {
        NaElement request = new NaElement("policy-job-cancel");

        request.childAddString("job-id", getId());

        NaElement response = dfm.getResult(request);

        // A failed server status becomes an NaException carrying the server's reason text.
        if (!response.resultsStatus()) {
            throw new NaException(response.resultsReason());
        }
    }

    /**
     * Destroys the job via the API call policy-job-destroy, optionally forcing the delete.
     */
    public void destroy(DFM dfm, boolean forceDelete) throws NaException {
        NaElement request = new NaElement("policy-job-destroy");

        request.childAddString("job-id", getId());

        // The flag is sent only when forcing; otherwise it is left out of the request.
        if (forceDelete) {
            request.childAddString("is-force-delete", "true");
        }

        NaElement response = dfm.getResult(request);

        if (!response.resultsStatus()) {
            throw new NaException(response.resultsReason());
        }
    }

    /**
     * Refreshes the information in this job by re-retrieving its information from DFM, filtered
     * by this job's ID. Only the first returned element is used.
     */
    public void refresh(DFM dfm) throws NaException {
        IterativeApi api = new IterativeApi("policy-migration-job-list");

        api.getInput().childAddString("job-id", getId());

        // An empty job-details list leaves this job's fields unchanged.
        List elements = api.getResult(dfm).childGet("job-details").childrenGet();

        Iterator iterator = elements.iterator();
        if (iterator.hasNext()) {
            NaElement naElement = (NaElement) iterator.next();
            
            // createJob resets only id, status and times. Name, error reason and parent server
            // keep their values.
            createJob(naElement);            
        }
    }

    /**
     * 
     * @return java.util.Vector containing the job objects
     */
    public static Vector getJobs(DFM dfm, String taskId) throws NaException {
        Vector jobs = new Vector();
        IterativeApi apiObject = new IterativeApi("policy-migration-job-list");

        // A null task id is rejected before any request is sent.
        if (taskId != null) {
            apiObject.getInput().childAddString("task-id-or-name", taskId);

            NaElement out = apiObject.getResult(dfm);

            // A null result yields an empty Vector rather than an error.
            if (out != null) {
                List elements = out.childGet("job-details").childrenGet();

                for (Iterator iter1 = elements.iterator(); iter1.hasNext();) {
                    NaElement element = (NaElement) iter1.next();

                    Job job = new Job(element);
                    // The parent is set here so getParentServer works for every listed job.
                    job.setParentServer(dfm);
                    jobs.addElement(job);
                }
            }
        } else {
            throw new NaException("Job listing is supported only on a task");
        }

        return jobs;
    }

    /**
     * Uses only its arguments, not this job's fields. status must be non-null because it is
     * trimmed; jobId is trimmed before sending.
     */
    public HashMap getJobStatistics(DFM dfm, String jobId, String status) throws NaException {
        HashMap jobStats = new HashMap();
        IterativeApi apiObject = new IterativeApi("policy-migration-job-list");
        NaElement jobInput = apiObject.getInput();

        jobInput.childAddString("job-id", jobId.trim());
        // Requested because the statistics below are read from job-output.
        jobInput.childAddString("is-get-job-output", "true");

        NaElement output = apiObject.getResult(dfm);

        // The childGet chain below has no null checks, so the response must contain the full
        // job-details, job-output and policy-migration-job-output path.
        if (output != null) {
            NaElement jobdetailNode = output.childGet("job-details");
            NaElement jobDetails = jobdetailNode.childGet("policy-migration-job-details");
            NaElement jobOutput = jobDetails.childGet("job-output");
            NaElement jobInfo = jobOutput.childGet("policy-migration-job-output");

            // running job info needs to be obtained from jobprogress
            if (status.trim().indexOf("running") >= 0) {
                NaElement runningJobInfo = jobInfo.childGet("job-progress");

                if (runningJobInfo != null) {
                    NaElement jobProgressInfo = runningJobInfo
                            .childGet("policy-migration-job-progress");

                    if (jobProgressInfo.childrenGet() != null) {
                        // getStatistics returns a new map that replaces the empty one. Progress
                        // results never carry a reason key.
                        jobStats = getStatistics(jobProgressInfo);

                        return jobStats;
                    }
                    return jobStats;
                }
                return jobStats;
            } else if ((status.trim().indexOf("success") >= 0)
                    || (status.trim().indexOf("errors") >= 0)
                    || (status.trim().indexOf("cancelled") >= 0)) {
                // Statuses are matched by substring, with "running" tested first. A status
                // matching none of running, success, errors or cancelled returns an empty map.
                NaElement jobHistoryObject = jobInfo.childGet("job-history");

                if (jobHistoryObject == null) {
                    return jobStats;
                }
                
                NaElement jobHistoryInfo = jobHistoryObject
                        .childGet("policy-migration-job-history");

                if (jobHistoryInfo.childrenGet() != null) {
                    jobStats = getStatistics(jobHistoryInfo);
                    // A reason is added only for finished jobs, on top of the statistics.
                    jobStats = getReason(jobStats, jobHistoryInfo);
                    return jobStats;
                }
            }
        }

        return jobStats;
    }

    private HashMap getReason(HashMap hash, NaElement jobHistory) {

        // The key is left out, not mapped to null, when the history has no reason.
        if (jobHistory.childGetString("reason") != null) {
            hash.put("reason", jobHistory.childGetString("reason"));
        }

        return hash;

    }

    private HashMap getStatistics(NaElement jobInfo) {
        HashMap hash = new HashMap();

        // A missing statistics block yields an empty map rather than a map of nulls.
        if (jobInfo.childGet("job-statistics") == null) {
            return hash;
        }

        NaElement jobStatistics = jobInfo.childGet("job-statistics").childGet(
                "policy-migration-job-statistics");

        // Keys mirror the API element names. A missing element is stored as a null value, which
        // HashMap allows.
        hash.put("migrated-bytes", jobStatistics.childGetString("migrated-bytes"));
        hash.put("num-deleted-dirs", jobStatistics.childGetString("num-deleted-dirs"));
        hash.put("num-deleted-files", jobStatistics.childGetString("num-deleted-files"));
        hash.put("num-excluded-dirs", jobStatistics.childGetString("num-excluded-dirs"));
        hash.put("num-excluded-files", jobStatistics.childGetString("num-excluded-files"));
        hash.put("num-failed-dirs", jobStatistics.childGetString("num-failed-dirs"));
        hash.put("num-failed-files", jobStatistics.childGetString("num-failed-files"));
        hash.put("num-links-failed", jobStatistics.childGetString("num-links-failed"));
        hash.put("num-links-processed", jobStatistics.childGetString("num-links-processed"));
        hash.put("num-migrated-dirs", jobStatistics.childGetString("num-migrated-dirs"));
        hash.put("num-migrated-files", jobStatistics.childGetString("num-migrated-files"));
        hash.put("num-migrated-with-errors-dirs", jobStatistics
                .childGetString("num-migrated-with-errors-dirs"));
        hash.put("num-migrated-with-errors-files", jobStatistics
                .childGetString("num-migrated-with-errors-files"));
        hash.put("num-skipped-dirs", jobStatistics.childGetString("num-skipped-dirs"));
        hash.put("num-skipped-files", jobStatistics.childGetString("num-skipped-files"));

        return hash;
    }

    private void createJob(NaElement jobDetails) {
        // Expects the element to be one child of job-details, with this full nesting present; a
        // missing level throws NullPointerException.
        NaElement nativePolicyInfo = jobDetails.childGet("job-info").childGet(
                "policy-migration-job-info").childGet("job-info").childGet("policy-job-generic-info");
        
        setId(nativePolicyInfo.childGetString("job-id"));
        setStatus(nativePolicyInfo.childGetString("job-status"));
        
        try {
            String start_time = nativePolicyInfo.childGetString("start-time");
            // A missing or non-numeric start-time becomes 0, since new Long(null) also throws
            // NumberFormatException.
            setStartTime(new Long(start_time).longValue());
        } catch (NumberFormatException nfe) {
            setStartTime(0);
        }

        try {
            String finish_time = nativePolicyInfo.childGetString("end-time");

            // A missing end-time gives 0, the same as unparsable text.
            if (finish_time != null) {
                setFinishTime(new Long(finish_time).longValue());
            } else {
                setFinishTime(0);
            }

        } catch (NumberFormatException nfe) {
            setFinishTime(0);
        }
    }

    /**
     * Returns the source path, destination path and agent name or id of the task
     * of a given job.
     */
    public HashMap getTaskDetails(DFM dfm, String job_id) throws NaException {
        HashMap taskDetails = new HashMap();
        IterativeApi apiObject = new IterativeApi("policy-migration-job-list");

        NaElement input = apiObject.getInput();

        // The id is sent as given, whereas getJobStatistics trims it.
        input.childAddString("job-id", job_id);

        NaElement output = apiObject.getResult(dfm);

        // A null result gives an empty map. Otherwise every level down to
        // policy-migration-task-parameters must exist.
        if (output != null) {
            NaElement jobdetailNode = output.childGet("job-details");
            NaElement jobDetails = jobdetailNode.childGet("policy-migration-job-details");
            NaElement jobInfo = jobDetails.childGet("job-info");
            NaElement jobMigInfo = jobInfo.childGet("policy-migration-job-info");
            NaElement jobTask = jobMigInfo.childGet("job-task");
            NaElement jobTaskInfo = jobTask.childGet("policy-migration-task-info");
            NaElement taskParaInfo = jobTaskInfo.childGet("task-parameters");
            NaElement taskDetailsInfo = taskParaInfo.childGet("policy-migration-task-parameters");

            String srcPath = taskDetailsInfo.childGetString("source-path");
            String dstPath = taskDetailsInfo.childGetString("destination-path");
            String agentName = taskDetailsInfo.childGetString("agent-name-or-id");

            // Keys mirror the element names, and absent values are stored as null.
            taskDetails.put("source-path", srcPath);
            taskDetails.put("destination-path", dstPath);
            taskDetails.put("agent-name-or-id", agentName);
        }

        return taskDetails;
    }

}
