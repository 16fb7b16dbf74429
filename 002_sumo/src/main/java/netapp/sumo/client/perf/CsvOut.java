/*
 * Writes CSV text to a temporary file obtained from FileUtil and moves it onto the target only on
 * close, so cancel leaves any existing target untouched.
 */
package netapp.sumo.client.perf;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import netapp.sumo.toolkit.util.FileUtil;

public class CsvOut{
  final String TEMP_FILE = "netapp-perfview-csvfile";
  private String _filename;
  private File _tmpFile,   _targetFile;
  private RandomAccessFile _rafile;
  private int noOfCommas  = 1;
  /**
   * Placed between the timestamp and the value in each row. Each endLine call adds one comma, so
   * after one call a row is written as "t,,v", moving values one column right.
   */
  private String commaString  = ",";

  public CsvOut(File file) throws IOException {
    // Define final file name
    _targetFile = file;

    // Create tmp file
    _tmpFile = FileUtil.createTempFile(_targetFile);
    _rafile = new RandomAccessFile(_tmpFile,"rw");
  }

  public void addTitle(String title) throws IOException {
    _rafile.writeBytes(title);
    addNewLine();
  }

  public void addNewRow(String timeStamp,String value) throws IOException {
    String withCommas = timeStamp + commaString;
    String row = withCommas + value;
    _rafile.writeBytes(row);
  }

  public void endLine() throws IOException {
    noOfCommas ++;
    commaString += ",";
  }

  /**
   * Deletes the target first so the rename can succeed; a failed rename throws IOException.
   */
  public void close() throws IOException {
    // When closing, move the tmp file to the final filename.
    _rafile.close();
    _targetFile.delete();
    if (!_tmpFile.renameTo(_targetFile)) {
      throw new IOException("Could not rename " + _tmpFile + " to " + _targetFile);
    }
  }

  public void cancel() throws IOException {
    // Just delete the tmp file
    _rafile.close();
    _tmpFile.delete();
  }
  public void addNewLine() throws IOException {
    _rafile.writeBytes("\n");
  }
}
