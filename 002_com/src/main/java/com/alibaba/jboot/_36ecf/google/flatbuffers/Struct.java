/*
 * Holds a ByteBuffer and a position into it; __reset sets both back to null and zero.
 */
package com.alibaba.jboot._36ecf.google.flatbuffers;

import java.nio.ByteBuffer;

public class Struct {
  protected int bb_pos;
  protected ByteBuffer bb;

  public void __reset() { bb = null; bb_pos = 0; }
}
