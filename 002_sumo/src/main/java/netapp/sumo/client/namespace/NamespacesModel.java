/*
 * Holds the namespace tree as static state shared by every caller: one SumoTreeModel, a selector,
 * and folder nodes for all namespaces, population policies, data protection policies and SRM
 * paths. createTreeModel or getDummyTreeModel must run first, since refresh, refreshRoot and
 * fireStructureChanged work on the model and folder nodes they set up. getTreeRoot(DFM) queries
 * the current DFM and files roots with their links, policies with their tasks, then protection
 * policies and SRM paths when licensed and privileged, each under its own folder below an unnamed
 * root. refresh swaps in a freshly built root, and refreshRoot reloads a single namespace node in
 * place.
 */
package netapp.sumo.client.namespace;

import java.util.Enumeration;
import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.policy.PolicyNode;
import netapp.sumo.client.namespace.protection.ProtectionPolicyNode;
import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.client.namespace.srm.SRMPathNode;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SObjectSelector;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.tree.SumoTreeModel;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Policy;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Task;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.ProtectionPolicy;

/**
 * NamespacesModel provides data for the tree
 */
public class NamespacesModel
{

	/**
	 * These folder fields are reassigned on each rebuild, so the getters below always return the
	 * folders of the latest tree.
	 */
	private static PresentationNode _allNamespacesNode;
	private static PresentationNode _nsPoliciesNode;
	private static PresentationNode _dpPoliciesNode;
	private static PresentationNode _srmPathsNode;
	private static SumoTreeModel _treeModel;
	private static SObjectSelector _objSelector;

	public static SumoTreeModel getTreeModel()
	{
		return _treeModel;
	}

	/**
	 * The selector is replaced on every call, but the model is built from the DFM only once; later
	 * calls return the existing model unchanged.
	 */
	public static SumoTreeModel createTreeModel(SObjectSelector objSelector) throws NaException
	{
		_objSelector = objSelector;
		if (_treeModel == null)
		{
			_treeModel = new SumoTreeModel(getTreeRoot());
		}
		return _treeModel;
	}

	/**
	 * When no model exists yet, the root of the new model is the All Namespaces folder itself,
	 * filled with generated sample roots, not the unnamed root used for real data.
	 */
	public static SumoTreeModel getDummyTreeModel(SObjectSelector objSelector)
	{
		_objSelector = objSelector;
		if (_treeModel == null)
		{
			_treeModel = new SumoTreeModel(getDummyNamespaces());
		}
		return _treeModel;
	}

	/**
	 * Rebuilds the whole tree from the current DFM, replaces the root and selects the All
	 * Namespaces folder. Without a model (a wizard's own main) there is no tree to refresh.
	 */
	public static void refresh()
	{
		if (_treeModel == null)
			return;
		try
		{
			// Root.getRoots runs before any folder field is replaced, so if it throws, the catch
			// is reached with the old tree and fields untouched.
			PresentationNode root = getTreeRoot(Sumo.getCurrentDFM());
			_treeModel.setRoot(root);
			// Selection must follow setRoot because the All Namespaces folder is a new node
			// belonging to the new root.
			_objSelector.setSelectionNode(getNamespaceRootNode());
			_objSelector.fireShowEvent();
		}
		catch (NaException nae)
		{
			Dialog.showErrorDialog(null, "Namespace List Error", nae.getMessage());
		}
	}

	/**
	 * Scans only the direct children of All Namespaces, skips anything that is not a RootNode, and
	 * reloads the first root whose id equals objectId. A structure-change event is then fired for
	 * the whole tree. If nothing matches, nothing happens. The tree must already be built.
	 */
	public static void refreshRoot(String objectId) throws NaException
	{
		for (Enumeration rootNodes = _allNamespacesNode.children(); rootNodes.hasMoreElements();)
		{
			Object obj = rootNodes.nextElement();
			if (!(obj instanceof RootNode))
			{
				continue;
			}
			RootNode root = (RootNode) obj;
			if (root.getObject().getId().equals(objectId))
			{
				root.refresh();
				NamespacesModel.fireStructureChanged();
				break;
			}

		}
	}

	private static PresentationNode getTreeRoot() throws NaException
	{
		// once the folder nodes exist, reuse the current tree root instead of reloading
		if (_allNamespacesNode != null && _nsPoliciesNode != null && _dpPoliciesNode != null)
		{
			return getTreeModel().getRootNode();
		}
		else
		{
			return getTreeRoot(Sumo.getCurrentDFM());
		}
	}

	/**
	 * The "Dummy" node is the root of the model. Its children are the folder nodes, added only
	 * when their query succeeds.
	 */
	private static PresentationNode getTreeRoot(DFM dfm) throws NaException
	{
		PresentationNode treeRoot = new PresentationNode("Dummy");

		Vector namespaces = Root.getRoots(dfm);

		_allNamespacesNode = new AllNamespacesNode();
		_nsPoliciesNode = new NamespacePoliciesNode();
		_dpPoliciesNode = new ProtectionPoliciesNode();
		// The SRM folder is replaced only when SRM is both licensed and privileged; otherwise the
		// field keeps its earlier value.
		if (Sumo.isSRMLicensed() && Sumo.isSRMPrivileged())
		{
			_srmPathsNode = new SRMPathsNode();
		}

		// add namespaces
		for (Root namespace : (Vector<Root>) namespaces)
		{
			// A failure in one root's link query is logged, and that root is left out; the other
			// roots are still added.
			try
			{
				RootNode rootNode = new RootNode(namespace);
				rootNode.addLinkNodes(namespace.getLinks(dfm));
				_allNamespacesNode.add(rootNode);
			} catch (NaException nae)
			{
				SumoLog.logError("Unable to get the links for DFS root "
						+ namespace.toString() + ":" + nae.getMessage());
			}
		}
		treeRoot.add(_allNamespacesNode);

		// add ns population policies to ns policy folder
		try
		{
			// Any failure here, including a task query for a single policy, shows a dialog and
			// skips adding the whole policy folder. The partly filled node is still kept in
			// _nsPoliciesNode.
			Vector policies = (Vector) Policy.getPolicies(dfm);
			for (Policy policy : (Vector<Policy>) policies)
			{
				PolicyNode pNode = new PolicyNode(policy);
				// Makes one task query per policy, keyed by the policy id.
				pNode.addTaskNodes(Task.getTasks(dfm, policy.getId()));
				_nsPoliciesNode.add(pNode);
			}
			treeRoot.add(_nsPoliciesNode);
		}
		catch (NaException nae)
		{
			Dialog.showErrorDialog(null, "Namespace Policy List Error", nae.getMessage());
		}

		// add data protection policies
		if (Sumo.isDataProtectionLicensed() && Sumo.isDataProtectionPrivileged())
		{
			ResultSet result = ProtectionPolicy.getPolicies(dfm);
			// The folder is added only if every item succeeded. Otherwise the first error is shown
			// and the method returns early, so SRM paths are skipped as well.
			if (result.isCompletelySuccessful())
			{
				// The double cast reinterprets the raw result data as a vector of
				// ProtectionPolicy.
				for (ProtectionPolicy policy : (Vector<ProtectionPolicy>) (Vector) result.getData())
				{
					ProtectionPolicyNode pNode = new ProtectionPolicyNode(policy);
					_dpPoliciesNode.add(pNode);
				}
				treeRoot.add(_dpPoliciesNode);
			}
			else
			{
				Dialog.showErrorDialog(null, "Namespace Policy List Error", result.getErrors().elementAt(0).toString());
				return treeRoot;
			}
		}

		// add srm paths
		if (Sumo.isSRMLicensed() && Sumo.isSRMPrivileged())
		{
			try
			{
				Vector paths = (Vector) SRMPath.getSRMPaths(dfm);
				for (SRMPath path : (Vector<SRMPath>) paths)
				{
					SRMPathNode pNode = new SRMPathNode(path);
					_srmPathsNode.add(pNode);
				}
				treeRoot.add(_srmPathsNode);
			}
			catch (NaException nae)
			{
				Dialog.showErrorDialog(null, "SRM Paths List Error", nae.getMessage());
			}
		}

		return treeRoot;
	}

	/**
	 * Builds fixed sample data once, guarded by _allNamespacesNode being null: 5 roots, A to E,
	 * each with 10 links of 3 targets, giving 50 links and 150 targets.
	 */
	private static PresentationNode getDummyNamespaces()
	{
		if (_allNamespacesNode == null)
		{
			_allNamespacesNode = new AllNamespacesNode();
			String[] arr =
			{"A", "B", "C", "D", "E"};
			for (int i = 0; i < arr.length; i++)
			{
				String name = "\\\\" + "marketing" + "\\" + "users" + arr[i];
				Root namespace = new Root(name);
				Vector linkVec = new Vector();

				namespace.setParentServer(Sumo.getCurrentDFM());
				namespace.setServerName("host");
				namespace.setDomain("");
				namespace.setStatus("Online");
				namespace.setCacheTimeout("300");
				namespace.setComment("Marketing Users " + arr[i]);
				namespace.setType("domain");
				namespace.setId("123");
				for (int k = 0; k < 10; k++)
				{
					Vector targetVec = new Vector();
					// Link names run user-A0 to user-A9 for root A.
					String folderNameStr = "user-" + arr[i] + (k);
					Link link = new Link(folderNameStr);
					link.setParentServer(Sumo.getCurrentDFM());
					link.setComment("Link ID " + arr[i]);
					link.setNamespaceName("");
					link.setStatus("Online");
					link.setCacheTimeout("300");
					link.setId("123");
					for (int x = 0; x < 3; x++)
					{
						String targetStr = "share" + x;
						Target target = new Target(targetStr);
						target.setHostName("targethost");
						target.setStatus("Online");
						target.setType("");
						targetVec.add(target);
					}
					link.setTargets(targetVec);
					linkVec.add(link);
				}
				try
				{
					namespace.setLinks(linkVec);
					RootNode rootNode = new RootNode(namespace);
					rootNode.addLinkNodes(namespace.getLinks());
					_allNamespacesNode.add(rootNode);
				}
				catch (NaException nae)
				{
					SumoLog.logError("Unable to get links for" + namespace);
				}
			}
		}
		return _allNamespacesNode;
	}

	/**
	 * Notifies from the model root, so listeners treat the entire tree as changed.
	 */
	public static void fireStructureChanged()
	{
		_treeModel.nodeStructureChanged(_treeModel.getRootNode());
	}

	public static PresentationNode getPolicyRootNode()
	{
		return _nsPoliciesNode;
	}

	public static PresentationNode getProtectionPolicyRootNode()
	{
		return _dpPoliciesNode;
	}

	public static PresentationNode getNamespaceRootNode()
	{
		return _allNamespacesNode;
	}

	/**
	 * Folder node types that differ only in their fixed label and icon. The SRM folder reuses the
	 * NAMESPACE_ALL icon.
	 */
	public static class AllNamespacesNode extends PresentationNode
	{

		public AllNamespacesNode()
		{
			setName("All Namespaces");
			setSmallIcon(IconFactory.getIcon(IconFactory.NAMESPACE_ALL));
		}
	}

	public static class NamespacePoliciesNode extends PresentationNode
	{

		public NamespacePoliciesNode()
		{
			setName("Namespace Population Policies");
			setSmallIcon(IconFactory.getIcon(IconFactory.POLICY_FOLDER));
		}
	}

	public static class ProtectionPoliciesNode extends PresentationNode
	{

		public ProtectionPoliciesNode()
		{
			setName("Data Protection Policies");
			setSmallIcon(IconFactory.getIcon(IconFactory.POLICY_FOLDER));
		}
	}

	public static class SRMPathsNode extends PresentationNode
	{

		public SRMPathsNode()
		{
			setName("SRM Paths");
			setSmallIcon(IconFactory.getIcon(IconFactory.NAMESPACE_ALL));
		}
	}
}
