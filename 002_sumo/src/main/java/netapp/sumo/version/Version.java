/*
 * Holds the version as four static numbers and formats them as major.minor.revision.build; main
 * prints that string.
 */
package netapp.sumo.version;

/**
 * Describe the version of the SUMO software.
 */
public class Version {
	
	static int _major 		= 1;
	static int _minor 		= 3;
	static int _revision	= 0;
	static int _build		=18;

	public static int getMajor(){
		return _major;
	}

	public static int getMinor(){
		return _minor;
	}

	public static int getRevision(){
		return _revision;
	}

	public static int getBuild(){
		return _build;
	}
	
	public static String getVersion(){
		
		// build number is zero-padded to four digits
		String buildStr			= Integer.toString(_build);
		// Left-pads with zeros to four digits, so build 18 becomes 0018 and the result is
		// 1.3.0.0018; longer numbers are kept whole.
		while (buildStr.length() < 4){
			buildStr		= "0" + buildStr;
		}
	
		return  _major + "." +
				_minor + "." + 
				_revision  + "." +
				buildStr;
	}
	
	public static void main(String args[]){
		System.out.println(getVersion());
	}
}
