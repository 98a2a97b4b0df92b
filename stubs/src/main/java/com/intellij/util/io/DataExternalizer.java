// Stand-in for the IDE host: writes and reads a value to and from a data stream.
package com.intellij.util.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface DataExternalizer<Data> {
  void save(DataOutput out, Data value) throws IOException;

  Data read(DataInput in) throws IOException;
}
