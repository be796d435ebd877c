/*
 * Serves as one of several unrelated helpers, chosen by the constructor used and recorded in kind,
 * with the six generic fields taking a different role for each. The no-argument form holds groups
 * of drawable ids that getTintList maps to tint lists, the PeriodState form keeps a queue of media
 * period ids and a period-to-timeline map rebuilt by updateTimelines, and the FactoryOptions form
 * memoizes media source factories per content type. The AiConfig2 form sends a cached,
 * rate-limited JSON request to an AI endpoint in cleanerFor and validates the reply, while the
 * RequestUrl form describes an HTTP request for toRequestBuilder and toString. Instance methods
 * cast fields without checking kind, so each must be called only on an instance built by its
 * matching constructor. Static helpers build button tints and a three-layer rating drawable, apply
 * a color filter and match media periods against the player.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;
import androidx.media3.exoplayer.hls.HlsMediaSource;

import com.dorrorio.lite.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.functions.Function0;

public final class AiSuggestionHelper implements CleanerProvider {
    /**
     * Records which constructor built the instance; only toString reads it, giving a formatted
     * request for 5 and Object's form otherwise.
     */
    public final int kind;
    public final Object first;
    /**
     * Non-final so updateTimelines can replace third after construction; the type held in each
     * slot depends on kind.
     */
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object extra;

    /**
     * Stores the flag array, both sets and the three integers by reference, without copying or
     * null checks, so later changes to the caller's objects show through.
     */
    public AiSuggestionHelper(boolean[] v, LinkedHashSet setA, LinkedHashSet setB, Integer i1, Integer i2, Integer i3) {
        this.kind = 0;
        this.first = v;
        this.second = setA;
        this.third = setB;
        this.fourth = i1;
        this.fifth = i2;
        this.extra = i3;
    }

    /**
     * first holds the endpoint config, third the API key source and fourth the transport, which is
     * the only argument null-checked. A null key source is allowed and makes isSupported false.
     * fifth and extra get new Binding objects that cleanerFor uses as rate limiter and response
     * cache. second is the set of lowercase header names that cleanerFor drops before sending.
     */
    public AiSuggestionHelper(AiConfig2 packageManager, EmojiHelper openAI, EmojiHelper webScraper) {
        this.kind = 4;
        Binding rateLimiter = new Binding(3);
        Binding cache = new Binding(2);
        Checks.checkNotNullParameter(webScraper, "transport");
        this.first = packageManager;
        this.third = openAI;
        this.fourth = webScraper;
        this.fifth = rateLimiter;
        this.extra = cache;
        this.second = SetUtils.setOf(new String[]{"x-device-id", "x-android-id", "x-imei", "x-serial", "cookie", "x-forwarded-for"});
    }

    /**
     * Starts with an empty factory map in second, an empty set in third for types that produced a
     * factory, and an empty map in fourth; createMediaSourceFactory fills the first two.
     */
    public AiSuggestionHelper(FactoryOptions executor, ResultCallback mainExecutor) {
        this.kind = 3;
        this.first = executor;
        this.extra = mainExecutor;
        this.second = new HashMap();
        this.third = new HashSet();
        this.fourth = new HashMap();
    }

    /**
     * Starts with an empty queue in second and an empty timeline map in third; fourth, fifth and
     * extra start null, and addMatchingEntry skips null ids.
     */
    public AiSuggestionHelper(PeriodState eventTime) {
        this.kind = 2;
        this.first = eventTime;
        ExoMediaItemBuilder initialList = ImmutableList.DEFAULT;
        this.second = ImmutableList.DEFAULT;
        this.third = FrozenMap.EMPTY;
    }

    /**
     * url and method are required; headers, body and tags are stored as given, but
     * toRequestBuilder and toString dereference headers and tags, so both must be non-null for
     * those calls.
     */
    public AiSuggestionHelper(RequestUrl url, String method, HeaderSet headers, HttpRequestBody body, Map tags) {
        this.kind = 5;
        Checks.checkNotNullParameter(url, "url");
        Checks.checkNotNullParameter(method, "method");
        this.first = url;
        this.second = method;
        this.third = headers;
        this.fourth = body;
        this.fifth = tags;
    }

    /**
     * Groups drawable ids by how they are tinted; getTintList tests second for the control-normal
     * tint, fifth for the default tint list and extra for the checkable-button tint, each through
     * containsResId.
     */
    public AiSuggestionHelper() {
        this.kind = 1;
        this.first = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.second = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.third = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.fourth = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.fifth = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.extra = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Puts one period-to-timeline pair into event, ignoring a null id. If the given timeline lacks
     * the id's period, the timeline stored for it in the current third map is used instead, and
     * the id is dropped when there is none, so a period that left the new timeline keeps its old
     * one.
     */
    public void addMatchingEntry(ListenerEntry event, MediaPeriodId mediaPeriodId, BaseTimeline timeline) {
        if (mediaPeriodId == null) return;
        if (timeline.getIndexOfPeriod(mediaPeriodId.periodUid) == -1) {
            BaseTimeline baseTimeline = (BaseTimeline) ((FrozenMap) this.third).get(mediaPeriodId);
            if (baseTimeline == null) return;
            timeline = baseTimeline;
        }
        event.put(mediaPeriodId, timeline);
    }

    /**
     * True only when the endpoint URL is valid and the key source exists and returns a key that
     * passes EmojiHelper.isValidKey; the key is fetched on every call, so a changed key takes
     * effect without rebuilding.
     */
    @Override
    public boolean isSupported() {
        if (AbstractRecord.isValidUrl(((AiConfig2) this.first).endpoint)) {
            EmojiHelper openAI = (EmojiHelper) this.third;
            if (openAI != null) {
                Function0<Object> apiKeyProvider = (Function0<Object>) openAI.value;
                String key = (String) apiKeyProvider.invoke();
                return EmojiHelper.isValidKey(key);
            }
        }
        return false;
    }

    /**
     * Returns a cached success, an AiFailure or a fresh AiSuccess parsed from the endpoint's
     * reply. The calling thread blocks up to 30 seconds per attempt, and scope.throwIfCanceled is
     * called before and after each attempt so cancellation surfaces as a throw rather than a
     * result.
     */
    @Override
    public AiWrapperResult cleanerFor(Payload request, CancelToken scope) {
        // 1. Configuration check
        if (!isSupported()) {
            return new AiFailure("Online AI is not configured.");
        }

        // 2. Check cache
        String itemId = request.toJson();
        Binding cache = (Binding) this.extra;

        AiSuccess cached = null;
        // Lookup and removal of an expired entry happen under the cache's lock; the network call
        // further down is made outside it so other callers are not held up.
        synchronized (cache) {
            EntryMap entries = (EntryMap) cache.entries;
            Entry cachedEntry = (Entry) entries.get(itemId);
            if (cachedEntry != null) {
                Function0<Object> timeProvider = (Function0<Object>) cache.clock;
                // Entries live 10 minutes (600000 ms) by the cache's own clock: an entry created
                // at 1000 is served while now is below 601000 and removed on the first lookup at
                // or after it.
                long ttl = 10 * 60 * 1000L;
                long now = ((Number) timeProvider.invoke()).longValue();
                if (now - cachedEntry.createdAt < ttl) {
                    cached = cachedEntry.result;
                } else {
                    entries.remove(itemId);
                }
            }
        }

        // Cache hits return before the rate limiter, so identical requests within the time-to-live
        // use no request budget.
        if (cached != null) return cached;

        // 3. Rate Limiting Check
        Binding rateLimiter = (Binding) this.fifth;
        // One token per cleanerFor call on a cache miss, not one per retry attempt.
        if (!rateLimiter.tryAcquire()) {
            return new AiFailure("Too many requests. Try again in a minute.");
        }

        // 4. Headers and Auth
        Function0<Object> credentialProvider;
        Map authHeaders;
        Map headers = new LinkedHashMap();

        EmojiHelper openAIKt = (EmojiHelper) this.third;
        Checks.checkNotNull(openAIKt);
        Function0<Object> tokenSupplier = (Function0<Object>) openAIKt.value;
        credentialProvider = tokenSupplier;
        String apiKey = (String) credentialProvider.invoke();
        // A key that fails validation leads to no Authorization header rather than a bearer header
        // with a bad token.
        String cleanKey = EmojiHelper.isValidKey(apiKey) ? apiKey : null;

        if (cleanKey != null) {
            authHeaders = MapFactory.mapOf(new Pair2("Authorization", "Bearer " + cleanKey));
        } else {
            authHeaders = java.util.Collections.emptyMap();
        }

        // Each auth header is dropped when its lowercased name is in the set held in second; that
        // set has no "authorization" entry, so the bearer header passes.
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) authHeaders.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            Set blocklist = (Set) this.second;
            String lowercaseKey = key.toLowerCase(Locale.ROOT);
            Checks.checkNotNullExpressionValue(lowercaseKey, "toLowerCase(...)");

            if (!blocklist.contains(lowercaseKey)) {
                headers.put(key, value);
            }
        }
        // Added after filtering, so Content-Type is sent on every attempt.
        headers.put("Content-Type", "application/json");

        // 5. Send with Retry
        AiWrapperResult lastResult = new AiFailure("Request failed.");

        // At most two attempts. The loop leaves early on a 2xx reply, on any non-2xx reply below
        // 500, or when the thread is interrupted, so only transport failures and replies of 500 or
        // above are retried.
        for (int attempt = 0; attempt < 2; attempt++) {
            // Checked before each attempt so a cancel between attempts prevents the second
            // request.
            scope.throwIfCanceled();

            EmojiHelper transport = (EmojiHelper) this.fourth;
            TransportResponse result;
            String url = ((AiConfig2) this.first).endpoint;
            Checks.checkNotNull(url);
            // The endpoint is re-read and trimmed on every attempt; an invalid one yields a failed
            // response without any network call, which counts as a transport failure.
            String targetUrl = StringUtils.trim(url).toString();
            if (!AbstractRecord.isValidUrl(targetUrl)) {
                result = new TransportResponse(0, null, true);
            } else {
                RequestBuilder2 httpRequestBuilder = new RequestBuilder2();
                httpRequestBuilder.setUrl(targetUrl);

                Pattern jsonMediaType = Mp.c;
                HttpRequestBody httpRequestBody = Bodies.create(itemId, AbstractRecord.parseMediaType("application/json; charset=utf-8"));
                // The body is the same JSON string used as the cache key, sent with a UTF-8 JSON
                // media type.
                httpRequestBuilder.method("POST", httpRequestBody);

                Set<Map.Entry<String, String>> headerEntries = headers.entrySet();
                for (Map.Entry<String, String> header : headerEntries) {
                    String key = header.getKey();
                    String value = header.getValue();
                    httpRequestBuilder.addHeader(key, value);
                }

                httpRequestBuilder.addHeader("User-Agent", "DorroRioLite-AI/1");
                HttpClient httpCall = (HttpClient) transport.value;
                AiSuggestionHelper ktHttpRequest = httpRequestBuilder.build();
                httpCall.getClass();
                HttpCall ktHttpCall = new HttpCall(httpCall, ktHttpRequest);

                // Registering the cancel action with scope lets a later cancellation abort the
                // in-flight call.
                CancelAction networkHandle = new CancelAction(4, ktHttpCall);
                scope.cancellables.add(networkHandle);
                // Covers a cancellation that happened before registration: the action is run at
                // once, and any error it throws is ignored.
                if (scope.cancelled) {
                    try { networkHandle.invoke(); } catch (Throwable e) { /* ignore */ }
                }

                CountDownLatch latch = new CountDownLatch(1);
                // Starts as a failed response; the callback passed to enqueue receives both this
                // reference and the latch.
                AtomicReference ref = new AtomicReference(new TransportResponse(0, null, true));

                ktHttpCall.enqueue(new Binding(latch, ref, 24, false));

                boolean completed = false;
                try {
                    // Waits at most 30 seconds for the callback. On timeout the call is cancelled
                    // and the attempt counts as a transport failure; on interrupt the flag is
                    // restored, which the check at the end of the loop uses to stop retrying.
                    completed = latch.await(30L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    completed = false;
                }

                if (!completed) {
                    ktHttpCall.cancel();
                    result = new TransportResponse(0, null, true);
                } else {
                    Object value = ref.get();
                    Checks.checkNotNullExpressionValue(value, "get(...)");
                    result = (TransportResponse) value;
                }
            }
            // Rechecked after the wait so a cancellation during the call throws instead of the
            // reply being used.
            scope.throwIfCanceled();

            boolean failed = result.failed;
            if (!failed) {
                int code = result.code;
                // Only 2xx replies are parsed, and whatever parsing yields, success or failure, is
                // returned at once without a retry.
                if (200 <= code && code < 300) {
                    // 6. Parsing & Validation
                    Regex textFilter = AiResponseRules.STRIP_PATTERN;
                    String body = result.body;
                    Iterable candidates = request.candidates;
                    // allowedKeys holds the keys of the request's candidates; picks and
                    // open_detail actions naming any other key are discarded.
                    ArrayList candidateKeys = new ArrayList(IterableUtils.collectionSizeOrDefault(candidates));
                    for (SearchCandidate candidate : (Iterable<SearchCandidate>) candidates) {
                        candidateKeys.add(candidate.key);
                    }
                    Set allowedKeys = ListUtils.toSet(candidateKeys);

                    AiWrapperResult parsed;
                    if (body == null || TextUtils2.isBlank(body)) {
                        parsed = new AiFailure("Empty response.");
                    } else {
                        JSONObject object;
                        try {
                            object = new JSONObject(body);
                        } catch (Exception e) {
                            object = null;
                        }
                        if (object == null) {
                            parsed = new AiFailure("Malformed response.");
                        } else if (object.optInt("v", -1) != 1) {
                            parsed = new AiFailure("Unsupported schema version.");
                        } else {
                            String rawText = object.optString("text", "");
                            Checks.checkNotNullExpressionValue(rawText, "optString(...)");
                            // The raw text has every match of the strip pattern removed, is
                            // trimmed, then passed through StringUtils.truncate with a limit of
                            // 1200; if it is empty after this the reply fails.
                            String text = StringUtils.truncate(1200, StringUtils.trim(AiResponseRules.STRIP_PATTERN.replace(rawText, "")).toString());
                            if (text.length() != 0) {
                                // Keep at most 12 distinct picks that name a known candidate.
                                ArrayList picks = new ArrayList();
                                JSONArray pickArray = object.optJSONArray("picks");
                                // A missing or non-array picks field is treated as empty instead
                                // of failing the reply.
                                if (pickArray == null) {
                                    pickArray = new JSONArray();
                                }
                                int pickCount = pickArray.length();
                                for (int p = 0; p < pickCount; p++) {
                                    String pick = pickArray.optString(p, "");
                                    // Example: picks ["a","x","a","b"] with candidates a and b
                                    // keeps [a, b]; x is unknown and the second a is already
                                    // present.
                                    if (allowedKeys.contains(pick) && !picks.contains(pick)) {
                                        picks.add(pick);
                                    }
                                    // Checked after every element, so reading stops as soon as the
                                    // twelfth pick is kept.
                                    if (picks.size() >= 12) {
                                        break;
                                    }
                                }

                                // Keep at most 4 distinct, valid actions.
                                ArrayList actions = new ArrayList();
                                JSONArray actionArray = object.optJSONArray("actions");
                                if (actionArray == null) {
                                    actionArray = new JSONArray();
                                }
                                int actionCount = actionArray.length();
                                for (int a = 0; a < actionCount; a++) {
                                    // Entries that are not JSON objects are skipped and never
                                    // reach the limit check.
                                    JSONObject actionObject = actionArray.optJSONObject(a);
                                    if (actionObject != null) {
                                        String type = actionObject.optString("type");
                                        AiAction action;
                                        if (Checks.areEqual(type, "open_detail")) {
                                            String key = actionObject.optString("key");
                                            if (!allowedKeys.contains(key)) {
                                                key = null;
                                            }
                                            action = key != null ? new OpenDetailAction(key) : null;
                                        } else if (Checks.areEqual(type, "open_section")) {
                                            String section = actionObject.optString("section");
                                            // Sections must be in AiSections.ALLOWED; unknown
                                            // types and rejected keys or sections give a null
                                            // action, which is not added.
                                            if (!AiSections.ALLOWED.contains(section)) {
                                                section = null;
                                            }
                                            action = section != null ? new OpenSectionAction(section) : null;
                                        } else {
                                            action = null;
                                        }
                                        if (action != null && !actions.contains(action)) {
                                            actions.add(action);
                                        }
                                        // Stops once four actions are kept, leaving later entries
                                        // unread.
                                        if (actions.size() >= 4) {
                                            break;
                                        }
                                    }
                                }
                                parsed = new AiSuccess(text, picks, actions);
                            } else {
                                parsed = new AiFailure("Response has no text.");
                            }
                        }
                    }
                    // Only successes are cached, so a failed reply is requested again next time,
                    // subject to the rate limit.
                    if (parsed instanceof AiSuccess) {
                        ((Binding) this.extra).store(itemId, (AiSuccess) parsed);
                    }
                    return parsed;
                }
            }

            // Kept as the result unless a later attempt succeeds; a transport failure gets a fixed
            // message, and an HTTP error gets one built by LayoutFactory.formatCount around the
            // status code.
            lastResult = new AiFailure(failed ? "Could not reach the AI service." : LayoutFactory.formatCount(result.code, "AI service error (", ")."));
            // Example: a 503 on the first attempt loops once more, a 404 stops at once and returns
            // its error, and a transport failure retries unless the thread was interrupted.
            if (Thread.currentThread().isInterrupted() || (!result.failed && result.code < 500)) break;
        }

        // Reached after both attempts fail or after an early break; holds the failure from the
        // last attempt made.
        return lastResult;
    }

    /**
     * Maps a drawable id to its tint list, or null when the id is not handled. Exact ids are
     * tested first, then the groups in second, fifth and extra in that order, so an id in several
     * groups gets the first matching tint.
     */
    public ColorStateList getTintList(Context context, int resId) {
        if (resId == R.drawable.abc_edit_text_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_edittext);
        } else if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_switch_track);
        } else if (resId == R.drawable.abc_switch_thumb_material) {
            // Three entries: disabled, checked, then the empty state set, which has to be last
            // because ColorStateList uses the first spec that matches and the empty set matches
            // every state.
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList themeThumbColor = ThemeColors.getColorStateList(context, R.attr.colorSwitchThumbNormal);
            int themeThumbColorDefault = 0;
            // A stateful theme thumb color supplies its own disabled color and default; a plain
            // one is dimmed with getDisabledColor instead. The checked color is
            // colorControlActivated in both cases.
            if (themeThumbColor != null && themeThumbColor.isStateful()) {
               states[0] = ThemeColors.DISABLED_STATES;
               colors[0] = themeThumbColor.getColorForState(states[0], 0);
               states[1] = ThemeColors.CHECKED_STATES;
               colors[1] = ThemeColors.getColor(context, R.attr.colorControlActivated);
               themeThumbColorDefault = themeThumbColor.getDefaultColor();
            } else {
               states[0] = ThemeColors.DISABLED_STATES;
               colors[0] = ThemeColors.getDisabledColor(context, R.attr.colorSwitchThumbNormal);
               states[1] = ThemeColors.CHECKED_STATES;
               colors[1] = ThemeColors.getColor(context, R.attr.colorControlActivated);
               themeThumbColorDefault = ThemeColors.getColor(context, R.attr.colorSwitchThumbNormal);
            }

            states[2] = ThemeColors.EMPTY_STATES;
            colors[2] = themeThumbColorDefault;
            return new ColorStateList(states, colors);
        } else if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            // Same four-state layout as createButtonTint with colorButtonNormal as the base:
            // disabled, pressed and focused (both the highlight blended with the base), then the
            // default.
            int defaultTint = ThemeColors.getColor(context, R.attr.colorButtonNormal);
            int[] btnColor = new int[4];
            int highlightColor = ThemeColors.getColor(context, R.attr.colorControlHighlight);
            int warn = ThemeColors.getDisabledColor(context, R.attr.colorButtonNormal);
            btnColor[0] = warn;
            warn = ColorUtils.blendColors(highlightColor, defaultTint);
            btnColor[1] = warn;
            warn = ColorUtils.blendColors(highlightColor, defaultTint);
            btnColor[2] = warn;
            btnColor[3] = defaultTint;

            int[][] btnState = new int[4][];
            btnState[0] = ThemeColors.DISABLED_STATES;
            btnState[1] = ThemeColors.PRESSED_STATES;
            btnState[2] = ThemeColors.FOCUSED_STATES;
            btnState[3] = ThemeColors.EMPTY_STATES;

            return new ColorStateList(btnState, btnColor);
        } else if (resId == R.drawable.abc_btn_borderless_material) {
            // Base 0 is fully transparent as an Android ARGB color int, so the resting color is
            // transparent, while pressed and focused use the highlight blended with it.
            return createButtonTint(context, 0);
        } else if (resId == R.drawable.abc_btn_colored_material) {
            int accentColor = ThemeColors.getColor(context, R.attr.colorAccent);
            return createButtonTint(context, accentColor);
        } else if (resId == R.drawable.abc_spinner_mtrl_am_alpha || resId == R.drawable.abc_spinner_textfield_background_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_spinner);
        } else if (containsResId((int[]) this.second, resId)) {
            return ThemeColors.getColorStateList(context, R.attr.colorControlNormal);
        } else if (containsResId((int[]) this.fifth, resId)) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_default);
        } else if (containsResId((int[]) this.extra, resId)) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_btn_checkable);
        } else {
            // Any id not matched earlier gets null.
            return resId == R.drawable.abc_seekbar_thumb_material ? ContextCompat.getColorStateList(context, R.color.abc_tint_seek_thumb) : null;
        }
    }

    /**
     * Linear scan that returns on the first hit; an empty array gives false and a null array
     * throws.
     */
    public static boolean containsResId(int[] array, int value) {
        for(int i = 0; i < array.length; ++i) {
            if (array[i] == value) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds four entries in priority order: disabled uses the disabled form of colorButtonNormal
     * whatever baseColor is, pressed and focused use colorControlHighlight blended with baseColor,
     * and the empty state gives baseColor itself.
     */
    public static ColorStateList createButtonTint(Context context, int baseColor) {
        int[] colors = new int[4];
        int highlightColor = ThemeColors.getColor(context, R.attr.colorControlHighlight);
        int pressed = ThemeColors.getDisabledColor(context, R.attr.colorButtonNormal);
        colors[0] = pressed;
        pressed = ColorUtils.blendColors(highlightColor, baseColor);
        colors[1] = pressed;
        pressed = ColorUtils.blendColors(highlightColor, baseColor);
        colors[2] = pressed;
        colors[3] = baseColor;
        int[][] states = new int[4][];
        states[0] = ThemeColors.DISABLED_STATES;
        states[1] = ThemeColors.PRESSED_STATES;
        states[2] = ThemeColors.FOCUSED_STATES;
        states[3] = ThemeColors.EMPTY_STATES;
        return new ColorStateList(states, colors);
    }

    /**
     * Returns the factory for a content type, creating it on first use. Results, null included,
     * are memoized in second, so a class missing at runtime is looked up by reflection only once;
     * types that produced a factory are also added to the set in third.
     */
    public ValueProvider createMediaSourceFactory(int type) {
        HashMap factories = (HashMap) this.second;
        if (factories.containsKey(type)) {
            return (ValueProvider) factories.get(type);
        } else {
            ValueProvider factory = null;
            MetadataProvider sourceSupplier = (MetadataProvider) this.fifth;
            sourceSupplier.getClass();
            switch (type) {
                // RTSP, SmoothStreaming and DASH factories are loaded by class name, so their
                // classes may be absent at runtime and a missing class leaves the factory null;
                // the HLS factory class is referenced directly.
                case 3:
                    try {
                        Class factoryClazz3 = Class.forName("androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory").asSubclass(SourceFactory.class);
                        factory = new ClassFactoryLoader(0, factoryClazz3);
                    } catch (ClassNotFoundException e) {
                        factory = null;
                    }
                    break;
                case 2:
                    Class factoryClazz2 = HlsMediaSource.Factory.class.asSubclass(SourceFactory.class);
                    factory = new FactorySupplier(factoryClazz2, sourceSupplier, 2);
                    break;
                case 1:
                    try {
                        Class factoryClazz1 = Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory").asSubclass(SourceFactory.class);
                        factory = new FactorySupplier(factoryClazz1, sourceSupplier, 1);
                    } catch (ClassNotFoundException e) {
                        factory = null;
                    }
                    break;
                // Type 4 passes this helper itself as the source instead of a factory class.
                case 4:
                    factory = new FactorySupplier(this, sourceSupplier, 3);
                    break;
                case 0:
                    try {
                        Class factoryClazz0 = Class.forName("androidx.media3.exoplayer.dash.DashMediaSource$Factory").asSubclass(SourceFactory.class);
                        factory = new FactorySupplier(factoryClazz0, sourceSupplier, 0);
                    } catch (ClassNotFoundException e) {
                        factory = null;
                    }
                    break;
            }

            // Stored even when null, including for types outside 0 to 4, which fall through the
            // switch with no factory.
            factories.put(type, factory);
            if (factory != null) {
                ((HashSet) this.third).add(type);
            }

            return factory;
        }
    }

    /**
     * Copies the request into a new builder; tags go into a fresh LinkedHashMap so edits through
     * the builder do not reach this request's map, and the headers come from HeaderSet.newBuilder.
     */
    public RequestBuilder2 toRequestBuilder() {
        RequestBuilder2 requestBuilder = new RequestBuilder2(false);
        requestBuilder.extras = new LinkedHashMap();
        requestBuilder.target = (RequestUrl) this.first;
        requestBuilder.detail = (String) this.second;
        requestBuilder.payload = (HttpRequestBody) this.fourth;
        Map tags = (Map) this.fifth;
        requestBuilder.extras = tags.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(tags);
        requestBuilder.helper = ((HeaderSet) this.third).newBuilder();
        return requestBuilder;
    }

    /**
     * Finds the queued period id the player is on. The player's period uid is null for an empty
     * timeline, and since isMatch calls equals on the queued uid, nothing matches then. Outside
     * ads, the ad group after the content position is computed so content periods are told apart
     * by their next ad group. The first queued match wins; the fallback id is tried only when the
     * queue is empty.
     */
    public static MediaPeriodId selectBestItem(PlayerHolder2 player, ExoMediaItemBuilder mediaPeriodQueue, MediaPeriodId mediaPeriodId, PeriodState playerPeriod) {
        ExoPlayerHandle exoPlayer = (ExoPlayerHandle) player;
        BaseTimeline timeline = exoPlayer.getTimeline();
        int windowIndex = exoPlayer.getCurrentPeriodIndex();
        Object playerPeriodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(windowIndex);
        int playerAdGroupIndex = -1;
        if (!exoPlayer.isPlayingAd() && !timeline.isEmpty()) {
            // getPeriod fills playerPeriod, which the next line reads for the period's offset in
            // the window.
            PeriodState period = timeline.getPeriod(windowIndex, playerPeriod);
            // Content position in microseconds, minus the period's offset, chooses the next ad group.
            long positionInFirstPeriodUs = Util.msToUs(exoPlayer.getContentPosition()) - playerPeriod.getPositionInWindowUs();
            // Example: a content position of 12000 ms becomes 12000000 µs; with a period position
            // in window of 2000000 µs the lookup uses 10000000 µs.
            playerAdGroupIndex = period.getAdGroupIndexAfterPositionUs(positionInFirstPeriodUs);
        }

        for(int i = 0; i < mediaPeriodQueue.size(); ++i) {
            MediaPeriodId mediaPeriodQueueItemId = (MediaPeriodId) mediaPeriodQueue.get(i);
            if (isMatch(mediaPeriodQueueItemId, playerPeriodUid, exoPlayer.isPlayingAd(), exoPlayer.getAdGroupIndex(), exoPlayer.getAdIndexInAdGroup(), playerAdGroupIndex)) {
                return mediaPeriodQueueItemId;
            }
        }

        if (mediaPeriodQueue.isEmpty() && mediaPeriodId != null && isMatch(mediaPeriodId, playerPeriodUid, exoPlayer.isPlayingAd(), exoPlayer.getAdGroupIndex(), exoPlayer.getAdIndexInAdGroup(), playerAdGroupIndex)) {
            return mediaPeriodId;
        }

        return null;
    }

    /**
     * The two branches exclude each other on isAd, so an ad id never matches during content and a
     * content id never matches during an ad.
     */
    public static boolean isMatch(MediaPeriodId mediaPeriodId, Object periodUid, boolean isAd, int adGroupIndex, int periodIndex, int playerAdGroupIndex) {
        // During an ad, b and c must equal the player's ad group and ad index. Otherwise b must be
        // -1 and e must equal the next group after the content position.
        return mediaPeriodId.periodUid.equals(periodUid) && (isAd && mediaPeriodId.adGroupIndex == adGroupIndex && mediaPeriodId.adIndexInAdGroup == periodIndex || !isAd && mediaPeriodId.adGroupIndex == -1 && mediaPeriodId.nextAdGroupIndex == playerAdGroupIndex);
    }

    /**
     * Builds a rating drawable at the pixel size of dimenResId: a full star as the background
     * layer, a half star as secondary progress and a horizontally tiling full star as progress.
     */
    public static LayerDrawable createRatingDrawable(DrawableCache drawableCache, Context context, int dimenResId) {
        int dimenSize = context.getResources().getDimensionPixelSize(dimenResId);
        Drawable fullStar = drawableCache.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStar = drawableCache.getDrawable(context, R.drawable.abc_star_half_black_48dp);

        BitmapDrawable starThumb;
        BitmapDrawable starProgress;

        // A cached BitmapDrawable of exactly the target size is reused as the background and its
        // bitmap shared with the progress layer; anything else is drawn into a new square
        // ARGB_8888 bitmap.
        if (fullStar instanceof BitmapDrawable &&
                fullStar.getIntrinsicWidth() == dimenSize &&
                fullStar.getIntrinsicHeight() == dimenSize) {
            // Use the existing BitmapDrawable
            starThumb = (BitmapDrawable) fullStar;
            starProgress = new BitmapDrawable(starThumb.getBitmap());
        } else {
            // Create a new bitmap and draw the star onto it
            Bitmap starBitmap = Bitmap.createBitmap(dimenSize, dimenSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(starBitmap);
            fullStar.setBounds(0, 0, dimenSize, dimenSize);
            fullStar.draw(canvas);
            starThumb = new BitmapDrawable(starBitmap);
            starProgress = new BitmapDrawable(starBitmap);
        }
        // Tiling on X makes the progress layer repeat the star across its width; its bitmap is the
        // same one the background layer draws.
        starProgress.setTileModeX(Shader.TileMode.REPEAT);

        // Handle half-star
        BitmapDrawable starHalf;
        if (halfStar instanceof BitmapDrawable &&
                halfStar.getIntrinsicWidth() == dimenSize &&
                halfStar.getIntrinsicHeight() == dimenSize) {
            starHalf = (BitmapDrawable) halfStar;
        } else {
            Bitmap halfBitmap = Bitmap.createBitmap(dimenSize, dimenSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(halfBitmap);
            halfStar.setBounds(0, 0, dimenSize, dimenSize);
            halfStar.draw(canvas);
            starHalf = new BitmapDrawable(halfBitmap);
        }

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{starThumb, starHalf, starProgress});
        // The ids are the standard background, secondaryProgress and progress ids that progress
        // bars use to find each layer.
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.secondaryProgress);
        drawable.setId(2, android.R.id.progress);

        return drawable;
    }

    /**
     * mutate() comes first so the color filter applies to this drawable alone and not to others
     * sharing its constant state. The filter comes from DrawableCache with the default tint mode,
     * fetched while holding the TintManager class lock.
     */
    public static void applyTint(Drawable drawable, int tint) {
        PorterDuff.Mode mode = TintManager.DEFAULT_TINT_MODE;
        drawable = drawable.mutate();
        PorterDuffColorFilter porterDuffColorFilter;
        synchronized(TintManager.class) {
            porterDuffColorFilter = DrawableCache.getColorFilter(tint, mode);
        }
        drawable.setColorFilter(porterDuffColorFilter);
    }

    // Rebuilds the period-to-timeline map from the queued and tracked periods.
    public void updateTimelines(BaseTimeline timeline) {
        // Builds a new map and only then replaces third, because addMatchingEntry reads the old
        // map in third to keep timelines for periods missing from the new one.
        ListenerEntry builder = new ListenerEntry(4);
        // With an empty queue, the ids in fifth, extra and fourth are added, each skipped when
        // equal to one already added.
        if (((ExoMediaItemBuilder) this.second).isEmpty()) {
            addMatchingEntry(builder, (MediaPeriodId) this.fifth, timeline);
            if (!Intrinsics.areEqual((MediaPeriodId) this.extra, (MediaPeriodId) this.fifth)) {
                addMatchingEntry(builder, (MediaPeriodId) this.extra, timeline);
            }
            if (!Intrinsics.areEqual((MediaPeriodId) this.fourth, (MediaPeriodId) this.fifth) && !Intrinsics.areEqual((MediaPeriodId) this.fourth, (MediaPeriodId) this.extra)) {
                addMatchingEntry(builder, (MediaPeriodId) this.fourth, timeline);
            }
        } else {
            // Otherwise every queued id is added, plus fourth when the queue does not contain it;
            // fifth and extra are not used in this branch.
            for (int i = 0; i < ((ExoMediaItemBuilder) this.second).size(); i++) {
                addMatchingEntry(builder, (MediaPeriodId) ((ExoMediaItemBuilder) this.second).get(i), timeline);
            }
            if (!((ExoMediaItemBuilder) this.second).contains((MediaPeriodId) this.fourth)) {
                addMatchingEntry(builder, (MediaPeriodId) this.fourth, timeline);
            }
        }
        this.third = builder.build();
    }

    @Override
    public String toString() {
        String s;
        // Only request instances (kind 5) get a custom form; every other kind uses
        // Object.toString.
        switch (kind) {
            case 5:
                StringBuilder sb = new StringBuilder();
                sb.append("Request{method=");
                sb.append((String) second);
                sb.append(", url=");
                sb.append((RequestUrl) first);
                HeaderSet headers = (HeaderSet) third;
                // Example: method GET with headers Accept: a and X: b prints Request{method=GET,
                // url=..., headers=[Accept:a, X:b]}; an empty header set omits the headers part,
                // and empty tags omit the tags part.
                if (headers.size() != 0) {
                    sb.append(", headers=[");
                    int index = 0;
                    Iterator iterator = headers.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            sb.append(']');
                            break;
                        }
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        // index fails this check only after int overflow, which throws instead of
                        // continuing with a negative index.
                        if (index < 0) {
                            ArrayHelpers.throwIndexOverflow();
                            throw null;
                        }
                        Pair2 header = (Pair2) item;
                        String name = (String) header.first;
                        String value = (String) header.second;
                        if (index > 0) {
                            sb.append(", ");
                        }
                        sb.append(name);
                        sb.append(':');
                        sb.append(value);
                        index = nextIndex;
                    }
                }
                Map tags = (Map) this.fifth;
                if (!tags.isEmpty()) {
                    sb.append(", tags=");
                    sb.append(tags);
                }
                sb.append('}');
                s = sb.toString();
                return s;
            default:
                return super.toString();
        }
    }
}
