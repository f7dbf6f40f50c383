/*
 * Selects events for a RuleBase pipeline. The constructor forwards the retry policy, queue and
 * context source, and matches accepts only events that ReportHelper judges to be in a pending
 * state.
 */
package com.bytedance.sdk.component.ei.s.vf.rule;

import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;

import java.util.Queue;

import shield.strings.plain.codec.impl.StringCipher;

public class SessionRule extends RuleBase<Event> {
  public SessionRule(RetryPolicy retryPolicy, Queue<String> myTokenQueueDeadLine,
                     ContextSource contextSource) {
    // The third argument is a name decoded once per instance; the other three arguments pass
    // through unchanged.
    super(retryPolicy, myTokenQueueDeadLine, StringCipher.decode(new byte[]{}, 76), contextSource);
  }

  @Override
  public boolean matches(Event event) {
    return ReportHelper.isPendingState(event);
  }

}
