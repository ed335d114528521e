package buffer.table;

import androidx.activity.q_2;

import java.nio.ByteBuffer;

/**
 * Reads fields of a table through its vtable; init must run before getOffset.
 */
public class TableReader {
  public ByteBuffer buffer;
  public int tableStart;
  public int vtableStart;
  public int vtableLength;

  public TableReader() {
    if (q_2.lastInstance == null) {
      q_2.lastInstance = new q_2();
    }
  }

  // Returns 0 when the requested entry lies beyond the vtable.
  public final int getOffset(int vtableOffset) {
    return vtableOffset < vtableLength ? buffer.getShort(vtableStart + vtableOffset) : 0;
  }

  public final void init(int tablePosition, ByteBuffer byteBuffer) {
    buffer = byteBuffer;
    if (byteBuffer != null) {
      tableStart = tablePosition;
      // The table start stores a signed offset back to its vtable.
      vtableStart = tablePosition - byteBuffer.getInt(tablePosition);
      // The vtable's first short is its byte length, and getOffset treats offsets at or past it as
      // absent.
      vtableLength = buffer.getShort(vtableStart);
    } else {
      // With a null buffer, vtableLength 0 makes getOffset return 0 for any non-negative offset.
      tableStart = 0;
      vtableStart = 0;
      vtableLength = 0;
    }
  }
}
