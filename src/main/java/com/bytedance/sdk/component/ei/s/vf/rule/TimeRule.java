/*
 * Selects events for a RuleBase pipeline. The constructor forwards the retry policy, queue and
 * context source, and matches accepts only events that ReportHelper reports as failed requests.
 */
package com.bytedance.sdk.component.ei.s.vf.rule;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;

import java.util.Queue;

public class TimeRule extends RuleBase<Event> {
  public TimeRule(RetryPolicy retryPolicy, Queue<String> myTokenQueueDeadLine,
                  ContextSource contextSource) {
    // The name here comes from StringDecoder rather than StringCipher; the other three arguments
    // pass through unchanged.
    super(retryPolicy, myTokenQueueDeadLine, StringDecoder.decode(new byte[]{}, 155), contextSource);
  }

  @Override
  public boolean matches(Event event) {
    return ReportHelper.isFailedRequest(event);
  }
}
