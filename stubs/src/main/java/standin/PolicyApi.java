/*
 * Part of the stand-in for the DFM server and the storage systems it manages (see StandInServer):
 * the DFM's policies of the Migration and Namespaces tools (migration and namespace population
 * policies), their tasks, the jobs that running a task makes, and the events, from the policies
 * and events blocks of the data file.
 */
package standin;

import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;

/**
 * Answers policy, task, job and event requests against the policies and events elements of
 * StandInData, editing or reading those element trees in place: answer handles the requests that
 * change state and list builds the replies for the list families, giving false or null for a name
 * it does not handle. Policies hold their parameters and tasks as children and tasks hold their
 * jobs, so every lookup walks policies, then tasks, then jobs, matching either an id or a name.
 */
public class PolicyApi extends Api
{
    private static final String MIGRATION = "migration";
    private static final String POPULATION = "namespace-population";

    /** The statistics of a migration job, as attributes of its job element. */
    private static final String[] STATISTICS = { "migrated-bytes", "num-deleted-dirs", "num-deleted-files",
        "num-excluded-dirs", "num-excluded-files", "num-failed-dirs", "num-failed-files", "num-links-failed",
        "num-links-processed", "num-migrated-dirs", "num-migrated-files", "num-migrated-with-errors-dirs",
        "num-migrated-with-errors-files", "num-skipped-dirs", "num-skipped-files" };

    public PolicyApi(StandInData data)
    {
        super(data);
    }

    public boolean answer(NaElement user, NaElement in, NaElement out)
    {
        String name = in.getName();
        if (name.equals("policy-migration-create") || name.equals("policy-namespace-population-create")) {
            createPolicy(in, out, name.substring("policy-".length(), name.length() - "-create".length()));
        } else if (name.equals("policy-migration-modify") || name.equals("policy-namespace-population-modify")) {
            modifyPolicy(in, out);
        } else if (name.equals("policy-destroy")) {
            // another kind of policy (data protection) is left to the Api that knows it
            NaElement policy = find(getPolicies(null), in.childGetString("policy-id-or-name"));
            if (policy == null) {
                return false;
            }
            _data.get("policies").childrenGet().remove(policy);
        } else if (name.equals("policy-migration-task-create") || name.equals("policy-namespace-population-task-create")) {
            createTask(in, out, name.indexOf(MIGRATION) > 0 ? MIGRATION : POPULATION);
        } else if (name.equals("policy-migration-task-modify") || name.equals("policy-namespace-population-task-modify")) {
            modifyTask(in, out);
        } else if (name.equals("policy-task-run")) {
            NaElement task = getTask(in, out);
            if (task != null) {
                out.childAddString("job-id", run(task));
            }
        } else if (name.equals("policy-task-destroy")) {
            NaElement task = getTask(in, out);
            if (task != null) {
                getPolicy(task).childrenGet().remove(task);
            }
        } else if (name.equals("policy-job-cancel") || name.equals("policy-job-destroy")) {
            changeJob(in, out, name.endsWith("-cancel"));
        } else if (name.equals("event-acknowledge") || name.equals("event-delete")) {
            NaElement event = getEvent(in, out);
            if (event != null && name.equals("event-acknowledge")) {
                event.addAttr("acknowledged", now());
                event.addAttr("acknowledged-user", user.getAttr("name"));
            } else if (event != null) {
                event.addAttr("deleted", "true");
                event.addAttr("deleted-user", user.getAttr("name"));
            }
        } else if (name.equals("event-details")) {
            NaElement event = getEvent(in, out);
            if (event != null) {
                NaElement attribute = new NaElement("event-attribute");
                attribute.childAddString("eventArguments", event.getAttr("arguments"));
                attribute.childAddString("eventCondition", event.getAttr("condition"));
                attribute.childAddString("eventDescription", event.getAttr("description"));
                out.childAdd(wrap(new String[] { "event-detail", "event-detail-info", "attributes" }, attribute));
            }
        } else {
            return false;
        }
        return true;
    }

    public NaElement list(String family, NaElement in, NaElement out)
    {
        if (family.equals("event-list")) {
            return listEvents(in);
        }
        if (!family.startsWith("policy-")) {
            return null;
        }
        String kind = family.startsWith("policy-" + MIGRATION) ? MIGRATION : POPULATION;
        if (family.equals("policy-" + kind + "-list")) {
            NaElement list = new NaElement("policy-info");
            String idOrName = in.childGetString("policy-id-or-name");
            for (Iterator i = getPolicies(kind).iterator(); i.hasNext();) {
                NaElement policy = (NaElement) i.next();
                if (idOrName == null || matches(policy, idOrName)) {
                    list.childAdd(policyInfo(policy, kind));
                }
            }
            return list;
        }
        if (family.equals("policy-" + kind + "-task-list")) {
            NaElement list = new NaElement("task-details");
            for (Iterator i = getTasks(kind, in).iterator(); i.hasNext();) {
                list.childAdd(taskInfo((NaElement) i.next(), kind));
            }
            return list;
        }
        if (family.equals("policy-" + kind + "-job-list")) {
            String jobId = in.childGetString("job-id");
            String jobType = in.childGetString("job-type");
            boolean output = "true".equals(in.childGetString("is-get-job-output"));
            NaElement list = new NaElement("job-details");
            Vector tasks = jobId != null ? getTasks(kind, null) : getTasks(kind, in);
            for (Iterator t = tasks.iterator(); t.hasNext();) {
                NaElement task = (NaElement) t.next();
                for (Iterator j = StandInData.children(task, "job").iterator(); j.hasNext();) {
                    NaElement job = (NaElement) j.next();
                    if ((jobId == null || jobId.equals(job.getAttr("id")))
                        && (jobType == null || jobType.equals(job.getAttr("status")))) {
                        list.childAdd(jobInfo(task, job, kind, output));
                    }
                }
            }
            return list;
        }
        return null;
    }

    // the policies of that kind (all for null), in the order of the file
    private Vector getPolicies(String kind)
    {
        Vector found = new Vector();
        for (Iterator i = StandInData.children(_data.get("policies"), "policy").iterator(); i.hasNext();) {
            NaElement policy = (NaElement) i.next();
            if (kind == null || kind.equals(policy.getAttr("kind"))) {
                found.add(policy);
            }
        }
        return found;
    }

    private static boolean matches(NaElement object, String idOrName)
    {
        return idOrName.equals(object.getAttr("id")) || idOrName.equals(object.getAttr("name"));
    }

    private static NaElement find(Vector objects, String idOrName)
    {
        for (Iterator i = objects.iterator(); i.hasNext();) {
            NaElement object = (NaElement) i.next();
            if (idOrName != null && matches(object, idOrName)) {
                return object;
            }
        }
        return null;
    }

    // the element that holds that child
    private NaElement getPolicy(NaElement task)
    {
        for (Iterator i = getPolicies(null).iterator(); i.hasNext();) {
            NaElement policy = (NaElement) i.next();
            if (policy.childrenGet().contains(task)) {
                return policy;
            }
        }
        return null;
    }

    // the tasks of that kind, of the policy or the task that the request names if it does
    private Vector getTasks(String kind, NaElement in)
    {
        String policyId = in == null ? null : in.childGetString("policy-id-or-name");
        String taskId = in == null ? null : in.childGetString("task-id-or-name");
        Vector found = new Vector();
        for (Iterator p = getPolicies(kind).iterator(); p.hasNext();) {
            NaElement policy = (NaElement) p.next();
            for (Iterator t = StandInData.children(policy, "task").iterator(); t.hasNext();) {
                NaElement task = (NaElement) t.next();
                if ((policyId == null || matches(policy, policyId)) && (taskId == null || matches(task, taskId))) {
                    found.add(task);
                }
            }
        }
        return found;
    }

    // the task named by task-id-or-name, or null after failing the request
    private NaElement getTask(NaElement in, NaElement out)
    {
        String idOrName = in.childGetString("task-id-or-name");
        NaElement task = find(getTasks(null, null), idOrName);
        if (task == null) {
            fail(out, "There is no task named " + idOrName);
        }
        return task;
    }

    private NaElement getEvent(NaElement in, NaElement out)
    {
        String id = in.childGetString("event-id");
        NaElement event = StandInData.find(StandInData.children(_data.get("events"), "event"), "id", id);
        if (event == null) {
            fail(out, "There is no event with id " + id);
        }
        return event;
    }

    // the element inside the chain of elements of those names, outermost first
    private static NaElement wrap(String[] names, NaElement inner)
    {
        for (int i = names.length - 1; i >= 0; i--) {
            NaElement outer = new NaElement(names[i]);
            outer.childAdd(inner);
            inner = outer;
        }
        return inner;
    }

    private void createPolicy(NaElement in, NaElement out, String kind)
    {
        String name = in.childGetString("policy-name");
        if (find(getPolicies(null), name) != null) {
            fail(out, "A policy named " + name + " already exists");
            return;
        }
        NaElement parameters = in.childGet("policy-parameters");
        String description = in.childGetString("policy-description");
        String templateId = in.childGetString("policy-template-id");
        if (templateId != null) {
            NaElement template = find(getPolicies(kind), templateId);
            if (template == null) {
                fail(out, "There is no policy named " + templateId);
                return;
            }
            parameters = parameters != null ? parameters : template.childGet("policy-parameters");
            description = description != null ? description : template.getAttr("description");
        }
        NaElement policy = new NaElement("policy");
        policy.addAttr("id", _data.newId());
        policy.addAttr("kind", kind);
        policy.addAttr("name", name);
        policy.addAttr("description", description);
        policy.childAdd(parameters);
        _data.get("policies").childAdd(policy);
        out.childAddString("policy-id", policy.getAttr("id"));
    }

    private void modifyPolicy(NaElement in, NaElement out)
    {
        String idOrName = in.childGetString("policy-id-or-name");
        NaElement policy = find(getPolicies(null), idOrName);
        if (policy == null) {
            fail(out, "There is no policy named " + idOrName);
            return;
        }
        String newName = in.childGetString("policy-new-name");
        NaElement other = find(getPolicies(null), newName);
        if (other != null && other != policy) {
            fail(out, "A policy named " + newName + " already exists");
            return;
        }
        if (newName != null) {
            policy.addAttr("name", newName);
        }
        String description = in.childGetString(in.childGet("policy-new-description") != null
            ? "policy-new-description" : "policy-description");
        policy.addAttr("description", description);
        policy.childrenGet().remove(policy.childGet("policy-parameters"));
        policy.childrenGet().add(0, in.childGet("policy-parameters"));
    }

    private NaElement policyInfo(NaElement policy, String kind)
    {
        NaElement generic = new NaElement("policy-generic-info");
        generic.childAddString("policy-name", policy.getAttr("name"));
        generic.childAddString("policy-id", policy.getAttr("id"));
        generic.childAddString("policy-type", kind);
        generic.childAddString("policy-description", policy.getAttr("description"));
        NaElement info = new NaElement("policy-info");
        info.childAdd(wrap(new String[] { "generic-policy" }, generic));
        NaElement parameters = policy.childGet("policy-parameters");
        if (kind.equals(POPULATION)) {
            // the lists of a population policy are there even when empty
            NaElement lists = parameters.childGet("policy-namespace-population-parameters");
            String[] names = { "search-keyword-list", "search-domain-list", "search-host-list" };
            for (int i = 0; i < names.length; i++) {
                if (lists.childGet(names[i]) == null) {
                    lists.childAdd(new NaElement(names[i]));
                }
            }
        }
        info.childAdd(parameters);
        return info;
    }

    // creates the task; one without a schedule runs once at once
    private void createTask(NaElement in, NaElement out, String kind)
    {
        String policyId = in.childGetString(kind.equals(MIGRATION) ? "task-policy-id-or-name" : "policy-id-or-name");
        NaElement policy = find(getPolicies(kind), policyId);
        String name = in.childGetString("task-name");
        if (policy == null) {
            fail(out, "There is no policy named " + policyId);
            return;
        }
        if (find(getTasks(null, null), name) != null) {
            fail(out, "A task named " + name + " already exists");
            return;
        }
        NaElement task = new NaElement("task");
        task.addAttr("id", _data.newId());
        task.addAttr("name", name);
        task.addAttr("enabled", "true");
        task.addAttr("schedule", in.childGetString("task-schedule"));
        if (kind.equals(MIGRATION)) {
            NaElement parameters = in.childGet("task-parameters").childGet("policy-migration-task-parameters");
            if (warn(parameters.childGetString("agent-name-or-id"), in.childGetString("is-creation-forced"), out)) {
                return;
            }
            task.addAttr("agent", parameters.childGetString("agent-name-or-id"));
            task.addAttr("source-path", parameters.childGetString("source-path"));
            task.addAttr("destination-path", parameters.childGetString("destination-path"));
        } else {
            task.addAttr("namespace-path", in.childGetString("namespace-path-or-id"));
        }
        policy.childAdd(task);
        out.childAddString("task-id", task.getAttr("id"));
        if (task.getAttr("schedule") == null) {
            out.childAddString("job-id", run(task));
        }
    }

    // true after warning that the agent is not one DFM knows, unless the request is forced
    private boolean warn(String agent, String forced, NaElement out)
    {
        NaElement host = _data.getHost(agent);
        boolean warn = !"true".equals(forced) && (host == null || !"agent".equals(host.getAttr("host-type")));
        out.childAddString("warning-flag", String.valueOf(warn));
        if (warn) {
            out.childAddString("warning-reason", agent + " is not an agent known to DFM.");
        }
        return warn;
    }

    private void modifyTask(NaElement in, NaElement out)
    {
        NaElement task = getTask(in, out);
        if (task == null) {
            return;
        }
        String enabled = in.childGetString(in.childGet("is-state-enabled") != null ? "is-state-enabled" : "is-task-enabled");
        String agent = in.childGetString("agent-name-or-id");
        String newName = in.childGetString("new-task-name");
        NaElement other = find(getTasks(null, null), newName);
        if (other != null && other != task) {
            fail(out, "A task named " + newName + " already exists");
            return;
        }
        if (agent != null && warn(agent, in.childGetString("is-modification-forced"), out)) {
            return;
        }
        String[] fields = { "agent", agent, "name", newName, "enabled", enabled,
            "namespace-path", in.childGetString("namespace-path-or-id") };
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                task.addAttr(fields[i], fields[i + 1]);
            }
        }
        String schedule = in.childGetString("task-schedule");
        if (schedule != null) {
            task.addAttr("schedule", schedule.length() == 0 ? null : schedule);
        }
    }

    private NaElement taskInfo(NaElement task, String kind)
    {
        NaElement generic = new NaElement("policy-task-generic-info");
        generic.childAddString("task-id", task.getAttr("id"));
        generic.childAddString("task-name", task.getAttr("name"));
        generic.childAddString("task-type", "true".equals(task.getAttr("enabled")) ? "enabled" : "disabled");
        generic.childAddString("task-schedule", task.getAttr("schedule"));
        String prefix = kind.equals(MIGRATION) ? "policy-migration-task" : "policy-namespace-task";
        NaElement info = new NaElement(prefix + "-info");
        info.childAdd(wrap(new String[] { "generic-task" }, generic));
        info.childAdd(taskParameters(task, kind));
        return wrap(new String[] { prefix + "-details", "task-info" }, info);
    }

    private static NaElement taskParameters(NaElement task, String kind)
    {
        NaElement parameters;
        if (kind.equals(MIGRATION)) {
            parameters = new NaElement("policy-migration-task-parameters");
            parameters.childAddString("agent-name-or-id", task.getAttr("agent"));
            parameters.childAddString("source-path", task.getAttr("source-path"));
            parameters.childAddString("destination-path", task.getAttr("destination-path"));
        } else {
            parameters = new NaElement("policy-namespace-task-parameters");
            parameters.childAddString("namespace-path", task.getAttr("namespace-path"));
        }
        return wrap(new String[] { "task-parameters" }, parameters);
    }

    // makes a running job of the task; its id
    private String run(NaElement task)
    {
        // This only records a job element with status running and a start time; no files are moved
        // or searched, and nothing here finishes the job. A real server does the migration or
        // population itself and ends the job on its own, but here the job stays running until a
        // policy-job-cancel marks it cancelled.
        NaElement job = new NaElement("job");
        job.addAttr("id", _data.newId());
        job.addAttr("status", "running");
        job.addAttr("start-time", now());
        task.childAdd(job);
        return job.getAttr("id");
    }

    // cancels a running job, or deletes a job (a running one only when forced)
    private void changeJob(NaElement in, NaElement out, boolean cancel)
    {
        String id = in.childGetString("job-id");
        for (Iterator t = getTasks(null, null).iterator(); t.hasNext();) {
            NaElement task = (NaElement) t.next();
            NaElement job = StandInData.find(StandInData.children(task, "job"), "id", id);
            if (job == null) {
                continue;
            }
            boolean running = "running".equals(job.getAttr("status"));
            if (running && cancel) {
                job.addAttr("status", "cancelled");
                job.addAttr("end-time", now());
            } else if (cancel) {
                fail(out, "Job " + id + " is not running");
            } else if (running && !"true".equals(in.childGetString("is-force-delete"))) {
                fail(out, "Job " + id + " is running");
            } else {
                task.childrenGet().remove(job);
            }
            return;
        }
        fail(out, "There is no job with id " + id);
    }

    private NaElement jobInfo(NaElement task, NaElement job, String kind, boolean output)
    {
        NaElement generic = new NaElement("policy-job-generic-info");
        generic.childAddString("job-id", job.getAttr("id"));
        // a migration job's status comes with the prefix that its reports cut off
        generic.childAddString("job-status", (kind.equals(MIGRATION) ? "job-status-" : "") + job.getAttr("status"));
        generic.childAddString("start-time", job.getAttr("start-time"));
        generic.childAddString("end-time", job.getAttr("end-time"));
        String prefix = kind.equals(MIGRATION) ? "policy-migration-job" : "policy-namespace-job";
        NaElement info = new NaElement(prefix + "-info");
        info.childAdd(wrap(new String[] { "job-info" }, generic));
        NaElement details = new NaElement(prefix + "-details");
        details.childAdd(wrap(new String[] { "job-info" }, info));
        if (kind.equals(MIGRATION)) {
            NaElement taskInfo = new NaElement("policy-migration-task-info");
            taskInfo.childAdd(taskParameters(task, kind));
            info.childAdd(wrap(new String[] { "job-task" }, taskInfo));
        }
        if (output) {
            NaElement statistics = new NaElement(prefix + "-statistics");
            for (int i = 0; i < STATISTICS.length; i++) {
                statistics.childAddString(STATISTICS[i], job.getAttr(STATISTICS[i]));
            }
            boolean running = "running".equals(job.getAttr("status"));
            NaElement progress = new NaElement(prefix + (running ? "-progress" : "-history"));
            progress.childAdd(wrap(new String[] { "job-statistics" }, statistics));
            progress.childAddString("reason", job.getAttr("reason"));
            NaElement jobOutput = new NaElement(prefix + "-output");
            jobOutput.childAdd(wrap(new String[] { running ? "job-progress" : "job-history" }, progress));
            details.childAdd(wrap(new String[] { "job-output" }, jobOutput));
        }
        return details;
    }

    // the events of the context asked for: the undeleted ones, or all for the history, as the filters select
    private NaElement listEvents(NaElement in)
    {
        String context = in.childGetString("event-context");
        String id = in.childGetString("event-id");
        boolean history = "true".equals(in.childGetString("is-history"));
        String acknowledged = in.childGetString("is-acknowledged");
        NaElement severities = in.childGet("event-severities");
        NaElement range = in.childGet("time-range");
        NaElement list = new NaElement("events");
        for (Iterator i = StandInData.children(_data.get("events"), "event").iterator(); i.hasNext();) {
            NaElement event = (NaElement) i.next();
            boolean acked = !"0".equals(event.getAttr("acknowledged"));
            long time = Long.parseLong(event.getAttr("time"));
            if ((context != null && !context.equals(event.getAttr("context")))
                || (id != null && !id.equals(event.getAttr("id")))
                || (id == null && !history && "true".equals(event.getAttr("deleted")))
                || (acknowledged != null && acked != "true".equals(acknowledged))
                || (severities != null && !hasSeverity(severities, event.getAttr("severity")))
                || (range != null && (time < Long.parseLong(range.childGetString("start-time"))
                    || range.childGetString("end-time") != null && time > Long.parseLong(range.childGetString("end-time"))))) {
                continue;
            }
            NaElement info = new NaElement("event-info");
            String[] fields = { "event-name", "name", "event-id", "id", "event-severity", "severity",
                "event-source-id", "source-id", "event-source-name", "source-name", "event-time", "time",
                "event-context", "context", "is-deleted", "deleted", "event-deleted-user", "deleted-user",
                "event-acknowleged", "acknowledged", "event-acknowledged-user", "acknowledged-user" };
            for (int f = 0; f < fields.length; f += 2) {
                info.childAddString(fields[f], event.getAttr(fields[f + 1]));
            }
            list.childAdd(info);
        }
        return list;
    }

    private static boolean hasSeverity(NaElement severities, String severity)
    {
        for (Iterator i = severities.childrenGet().iterator(); i.hasNext();) {
            if (((NaElement) i.next()).getContent().equalsIgnoreCase(severity)) {
                return true;
            }
        }
        return false;
    }
}
