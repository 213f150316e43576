/*
 * Searches for a short letter suffix that makes an HMAC-SHA256 of a message start with two zero
 * bytes, and returns that suffix. generateDailyHash forms the message from the user id and today's
 * date. generateHash splits the candidate indices into ranges of 1000, runs them 50 at a time on a
 * fixed pool sized to the processor count, and reads the results in submission order. Each
 * HashCalculatorCallable turns indices into letter codes and signs the message plus the code,
 * using the app id as key. A Firebase Performance trace times each search.
 */
package com.veltaren.android.job;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class HashHelper {

    /**
     * SimpleDateFormat is not thread-safe, so every use of it is synchronized on this instance.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private static final int threadCount = Runtime.getRuntime().availableProcessors();

    public static String generateDailyHash(String userId, String appId) {
        String currentDayString;
        synchronized (dateFormat) {
            currentDayString = dateFormat.format(new Date());
        }
        // The result is the eight-digit day string followed by the found suffix, and the same day
        // string is part of the signed message.
        return currentDayString + generateHash(userId, currentDayString, appId);
    }

    public static String generateHash(String baseMessage, String dateString, String appId) {
        String result = "";
        Trace trace = FirebasePerformance.startTrace("generateUpowHash");

        String uPowMessage = baseMessage.concat(dateString);

        // A new pool is made for each call and shut down with shutdownNow however the search ends.
        ExecutorService executor = Executors.newFixedThreadPool(threadCount);
        int startIndex = 0, endIndex = 0;
        main_loop:
        {
            // search batches of 50 ranges of 1000 candidates each until a matching suffix is found
            for (int numOfLoops = 0; ; numOfLoops++) {
                if (Thread.currentThread().isInterrupted()) {
                    executor.shutdownNow();
                    break main_loop;
                }
                List<Future<String>> futureAcquiringList = new ArrayList<>();
                // Batch n covers indices from 50000*n up to 50000*(n+1); for n = 1 the ranges
                // start at 50000, 51000 and so on up to 99000.
                for (int i = 50 * numOfLoops; i < 50 * (numOfLoops + 1); ) {
                    startIndex = 1000 * i;
                    endIndex = 1000 * (++i);
                    futureAcquiringList.add(executor.submit(new HashCalculatorCallable(startIndex, endIndex, uPowMessage, appId)));
                }
                // Futures are read in submission order and reading stops at the first non-empty
                // result, so the lowest range with a match wins even if a later range finished
                // first. Since batches rise, this gives the lowest matching index overall.
                for (Future<String> future : futureAcquiringList) {
                    try {
                        result = future.get();
                        if (StringUtils.isNotEmpty(result)) {
                            break;
                        }
                    } catch (InterruptedException ex) {
                        Timber.e(ex);
                        // Restoring the flag lets the next outer pass see it and leave the main
                        // loop; the result is then empty or null.
                        Thread.currentThread().interrupt();
                        break;
                    } catch (ExecutionException ex) {
                        // A range that failed is logged and skipped, and the search goes on.
                        Timber.e(ex);
                    }
                }
                if (StringUtils.isNotEmpty(result)) {
                    break;
                }
            }
        }
        // This interrupts workers still running ranges of the final batch; computeHash sees the
        // flag and returns null.
        executor.shutdownNow();
        trace.stop();
        return result;
    }

    /**
     * Tests every index in [start, end) and returns the letter code of the first one whose
     * signature starts with two zero bytes.
     */
    static class HashCalculatorCallable implements Callable<String> {
        int start, end;
        String baseMessage;
        String key;

        /**
         * Each callable has its own builder, so toLetterCode reuses it across indices and no two
         * threads share it.
         */
        private StringBuilder builder = new StringBuilder();

        public HashCalculatorCallable(int start, int end, String baseMessage, String key) {
            this.start = start;
            this.end = end;
            this.baseMessage = baseMessage;
            this.key = key;
        }

        @Override
        public String call() throws Exception {
            return computeHash();
        }

        /**
         * The Mac is keyed once per range and reused for every candidate, since doFinal resets it
         * after each signature.
         */
        public String computeHash() throws Exception {
            String lastSegment = toLetterCode(start);
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] messageWithSuffix = baseMessage.concat(lastSegment).getBytes(StandardCharsets.UTF_8);

            for (int i = start; i < end; i++) {
                if (Thread.currentThread().isInterrupted()) {
                    return null;
                }
                // At a range's first index and at multiples of 26 the suffix bytes are rebuilt from the
                // index. Otherwise only the final byte is advanced by one.
                if (i % 26 == 0 || i == start) {
                    lastSegment = toLetterCode(i);
                    messageWithSuffix = baseMessage.concat(lastSegment).getBytes(StandardCharsets.UTF_8);
                } else {
                    // This works because the last letter is always index % 26 and letters are
                    // single UTF-8 bytes. From 1000 ("ALM") to 1001 the last byte goes from M to
                    // N. At 1014, a multiple of 26, it would pass Z, so the suffix is rebuilt as
                    // "AMA".
                    messageWithSuffix[messageWithSuffix.length - 1]++;
                }

                byte[] hash = mac.doFinal(messageWithSuffix);
                // A match needs 16 leading zero bits; the letter code of i is returned, not the
                // hash.
                if (hash[0] == 0 && hash[1] == 0) {
                    return toLetterCode(i);
                }
            }
            // Null means no index in the range matched or the thread was interrupted.
            return null;
        }

        /**
         * Bijective base 26 from A: 0 gives "A", 25 gives "Z", 26 gives "AA", 27 gives "AB" and
         * 1000 gives "ALM". Subtracting 1 after each division starts each length at A, so there is
         * no zero digit.
         */
        private String toLetterCode(int input) {
            builder.setLength(0);

            while (input >= 0) {
                builder.append((char) (input % 26 + 0x41));
                input = input / 26 - 1;
            }

            return builder.reverse().toString();
        }
    }
}
