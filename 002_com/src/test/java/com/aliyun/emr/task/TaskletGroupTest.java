package com.aliyun.emr.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.List;

import org.junit.Test;

public class TaskletGroupTest {
  private static CallableTasklet tasklet(String state, Exception error) {
    return new CallableTasklet() {
      @Override
      protected void doCall() throws Exception {
        if (error != null) {
          throw error;
        }
        setState("value", state);
      }
    };
  }

  @Test
  public void collectsResultsInOrderAndAFailedTaskletsError() throws Exception {
    SimpleTaskEngine engine = new SimpleTaskEngine();
    try {
      TaskletGroup group = new TaskletGroup();
      group.addTask(tasklet("first", null));
      group.addTask(tasklet("second", null));
      engine.submit(group);
      List<TaskletResult> results = group.getAllResults();
      assertEquals("first", results.get(0).getState("value"));
      assertEquals("second", results.get(1).getState("value"));

      IOException boom = new IOException("boom");
      TaskletGroup failing = new TaskletGroup();
      failing.addTask(tasklet("fine", null));
      failing.addTask(tasklet(null, boom));
      engine.submit(failing);
      try {
        failing.getAllResults();
        fail("a failed tasklet went unnoticed");
      } catch (IOException e) {
        assertSame(boom, e.getCause());
      }
    } finally {
      engine.shutdown();
    }
  }
}
