/*
 * Bundles unrelated helpers behind two untyped slots, payload and delegate, whose types are fixed
 * by whichever constructor built the holder. Methods cast the slots on every use, so calling a
 * method on a holder from a non-matching constructor fails at run time. The groups cover
 * work-store queries and inserts on a Database, counted per-key locks, pooled hex digests with an
 * LruStore cache, bottom sheet inset handling, a once-a-day review prompt, JSON events sent
 * through the payload, product list checks for purchase parameters, and byte-stream scanning in c
 * and g. The Context constructor shares one ServiceHolder across instances, and hexDigest locks
 * the shared HexChars buffer.
 */
package app.shared;

import support.ObjectPool;
import support.TaskFactory;

import app.premium.ReviewFlowListener;

import tasks.PendingTask;
import tasks.TaskCompleter;
import tasks.TaskListenerEntry;
import tasks.TaskThreads;

import insets.InsetsImpl;
import insets.InsetsListener;
import insets.WindowInsetsData;

import core.PlayLogger;
import core.PurchaseFlowParams;

import logging.AdLog;

import layout.PaddingSnapshot;
import layout.ViewHelper;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.A_2;
import com.google.android.gms.internal.ads.Ae;
import com.google.android.gms.internal.ads.Ap;
import com.google.android.gms.internal.ads.Br;
import com.google.android.gms.internal.ads.Cd;
import com.google.android.gms.internal.ads.Dd;
import com.google.android.gms.internal.ads.De;
import com.google.android.gms.internal.ads.G3_2;
import com.google.android.gms.internal.ads.G_2;
import com.google.android.gms.internal.ads.H3_2;
import com.google.android.gms.internal.ads.Hp;
import com.google.android.gms.internal.ads.KE;
import com.google.android.gms.internal.ads.Ke;
import com.google.android.gms.internal.ads.ME;
import com.google.android.gms.internal.ads.MI;
import com.google.android.gms.internal.ads.RC;
import com.google.android.gms.internal.ads.Rr;
import com.google.android.gms.internal.ads.V9;
import com.google.android.gms.internal.ads.VF;
import com.google.android.gms.internal.ads.WE;
import com.google.android.gms.internal.ads.Zx;
import com.google.android.gms.internal.ads.a3_2;
import com.google.android.gms.internal.ads.ar;
import com.google.android.gms.internal.ads.d0_2;
import com.google.android.gms.internal.ads.d3_2;
import com.google.android.gms.internal.ads.e3_2;
import com.google.android.gms.internal.ads.f3_2;
import com.google.android.gms.internal.ads.fl;
import com.google.android.gms.internal.ads.h3_2;
import com.google.android.gms.internal.ads.ia;
import com.google.android.gms.internal.ads.ig;
import com.google.android.gms.internal.ads.kr;
import com.google.android.gms.internal.ads.lv;
import com.google.android.gms.internal.ads.ng;
import com.google.android.gms.internal.ads.p0_2;
import com.google.android.gms.internal.ads.pa;
import com.google.android.gms.internal.ads.pv;
import com.google.android.gms.internal.ads.x_2;
import com.google.android.gms.internal.ads.xg;
import com.google.android.gms.internal.ads.xs;
import com.google.android.gms.internal.ads.y_2;
import com.google.android.gms.internal.ads.yf;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import api.BoardMetrics;

import availability.AvailabilityChecker;
import availability.ConnectionOutcome;

import billing.BillingConfig;
import billing.EventRunnable;
import billing.ProductInfo;
import billing.ProductParams;

import cache.CountedLock;
import cache.DigestHolder;
import cache.LockPool;

import common.JsLog;
import common.LruStore;
import common.SettableResult;

import connection.ConnectionFailureListener;

import db.BoundQuery;
import db.Database;

import geometry.InsetValues;

import info.InfoSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import keys.CacheKey;

import base.BaseActivity;

import callbacks.TaggedContinuation;

import org.json.JSONException;
import org.json.JSONObject;

import params.PoolItemFactory;
import params.UpdateParams;

import pools.SyncPools;

import remote.RemovePendingTask;

import review.ReviewClient;
import review.ReviewTask;

import reviewcodes.ReviewErrors;

import service.ServiceConnector;

import sheet.SheetInsets;

import util.Checks;
import util.HexChars;

import work.InsertAdapter;
import work.WorkRecord;

public class TaggedHolder implements InfoSource, G3_2, InsetsListener, y_2, d3_2, ConnectionFailureListener, Dd, lv, Zx {

	/**
	 * Tag set by each constructor to record which pair of types the slots hold; among the methods
	 * only toString reads it, for the value 5, and the rest rely on the caller having picked the
	 * matching constructor.
	 */
	public final int kind;
	/**
	 * Untyped slots cast on each use; for example the int constructor with 13 fills them with the
	 * lock map and LockPool that releaseSafeLock expects.
	 */
	public Object payload, delegate;

	/**
	 * Leaves both slots null, so it suits methods that check payload for null, such as postEvent
	 * or dispatchError.
	 */
	public TaggedHolder(int n, boolean flag) {
		kind = n;
	}

	/**
	 * Stores the arguments in order: v becomes payload and l becomes delegate.
	 */
	public TaggedHolder(Object v, int n, Object l) {
		kind = n;
		payload = v;
		delegate = l;
	}
	
	/**
	 * The animator goes into delegate and payload stays null, the reverse of the Animation
	 * constructor below, which also uses kind 15.
	 */
	public TaggedHolder(Animator in) {
		kind = 15;
		payload = null;
		delegate = in;
	}

	/**
	 * Both branches store the database as payload and wrap it in an InsertAdapter for
	 * insertInTransaction; kind 7 passes 6 to the adapter and every other kind passes 1.
	 */
	public TaggedHolder(Database database, int n) {
		kind = n;
		switch (kind) {
			case 7:

				payload = database;
				delegate = new InsertAdapter(database, 6);
				break;
			default:
				payload = database;
				delegate = new InsertAdapter(database, 1);
		}
	}

	/**
	 * Note the swapped order: obj, the first argument, becomes delegate and v becomes payload.
	 */
	public TaggedHolder(Object obj, Object v, int n, boolean z) {
		kind = n;
		payload = v;
		delegate = obj;
	}

	/**
	 * Two values paired with positions 0 and 1; kind 2 marks this int-array and float-array
	 * layout, which the next two constructors share.
	 */
	public TaggedHolder(int n, int n2) {
		kind = 2;
		payload = new int[]{n, n2};
		delegate = new float[]{0.0f, 1.0f};
	}

	/**
	 * Three values at positions 0, 0.5 and 1, so the middle value sits halfway.
	 */
	public TaggedHolder(int n, int n2, int n3) {
		kind = 2;
		payload = new int[]{n, n2, n3};
		delegate = new float[]{0.0f, 0.5f, 1.0f};
	}

	/**
	 * Copies two parallel lists into arrays sized by the first; the second list needs at least as
	 * many elements, and both must hold boxed Integer and Float values, or the loop throws.
	 * Example: lists [5, 9] and [0.0, 0.3] give payload {5, 9} and delegate {0.0f, 0.3f}.
	 */
	public TaggedHolder(ArrayList arrayList, ArrayList arrayList2) {
		int size = arrayList.size();
		kind = 2;
		payload = new int[size];
		delegate = new float[size];
		for (int i = 0; i < size; i++) {
			((int[]) payload)[i] = ((Integer) arrayList.get(i)).intValue();
			((float[]) delegate)[i] = ((Float) arrayList2.get(i)).floatValue();
		}
	}

	/**
	 * Kind 13 pairs a key-to-lock map with a LockPool for releaseSafeLock; kind 14 pairs an
	 * LruStore with a pool of ten items for getCachedDigest and hexDigest; any other kind gets two
	 * empty HashMaps.
	 */
	public TaggedHolder(int n) {
		kind = n;
		switch (kind) {
			case 13:
				payload = new HashMap();
				delegate = new LockPool(0);
				break;
				case 14:
					payload = new LruStore(2, 1000L);
					delegate = SyncPools.create(10, new PoolItemFactory(10));
					break;
				default:
					payload = new HashMap();
					delegate = new HashMap();
		}
	}

	public TaggedHolder(Animation animation) {
		kind = 15;
		payload = animation;
		delegate = null;
	}

	/**
	 * The four-byte buffer in payload is refilled by c for each table entry, and the owner's f map
	 * receives the new entries.
	 */
	public TaggedHolder(f3_2 owner) {
		kind = 20;
		delegate = owner;
		payload = new d0_2(4, new byte[4]);
	}

	/**
	 * The fresh Ap in delegate is the buffer g reads into and d writes to.
	 */
	public TaggedHolder(ar timestamps) {
		kind = 19;
		payload = timestamps;
		delegate = new Ap();
	}

	/**
	 * Builds a small graph of KE wrappers from yfVar's fields, the context and str; ke2 and ke3
	 * are each passed to ke4, ke5 and ke6, so those three share the same instances. Only ke5 and
	 * ke6 are kept, as payload and delegate.
	 */
	public TaggedHolder(yf yfVar, Context context, String str) {
		kind = 27;
		ME contextProvider = ME.a(context);
		KE ke = yfVar.k0;

		xs xsVar = new xs(contextProvider, ke, yfVar.l0);
		KE ke2 = KE.b(new Br(ke, 5));
		KE ke3 = KE.b(RC.K);
		KE ke4 = KE.b(new ig(contextProvider, yfVar.c, yfVar.z, xsVar, ke2, ke3, 10));
		KE ke5 = KE.b(new Rr(ke4, ke2, ke3, 1));

		ME nameProvider = ME.b(str);
		KE ke6 = KE.b(new fl(nameProvider, ke4, contextProvider, ke2, ke3, yfVar.j, yfVar.B, yfVar.x, 5));
		payload = ke5;
		delegate = ke6;
	}
	
	@Override
	public pv a_5() {
		// Assembles the result from three fields of the De in payload, the delegate's own a_5
		// result, and the same De passed both directly and wrapped in an Hp with 17.
		return new Ae(
				((De)payload).k, 
				((lv)delegate).a_5(),
				((De)payload).x,
				((De)payload).y,
				(De)payload, new Hp((De)payload, 17));
	}

	@Override
	public void a_4(){
		// The payload result is failed with a pa error before r is called on the delegate, so r
		// runs after the failure is recorded.
		JsLog.log("callJs > getEngine: Promise rejected");
		((Cd)payload).c(new pa("Unable to obtain a JavascriptEngine."));
		((ia)delegate).r();
	}

	@Override
	public void B(Throwable th){
		((ng)delegate)
        .r
        .a(
					((ng)delegate)
                .q
                        .b(
													((ng)delegate).o,
													((ng)delegate).p,
													false,
													(String)payload,
													null,
													((ng)delegate).j()));
	}

	// Registers a section reader for every non-zero program entry of the table.
	@Override
	public void c(Ap reader) {
		// Proceeds only when the first v() call returns 0 and the second returns a value with bit
		// 0x80 set.
		if (reader.v() != 0 || (reader.v() & 0x80) == 0) {
			return;
		}
		reader.j(6);
		// Each entry takes four bytes, so n() of 12 gives three entries; a remainder below 4 is
		// dropped by the integer division.
		int n = reader.n() / 4;
		for (int i = 0; i < n; i++) {
			d0_2 bits = (d0_2) payload;

			// The four bytes are copied into the shared buffer and read from bit 0: 16 bits, then
			// 3 skipped, then 13 more.
			reader.e(bits.b, 0, 4);
			bits.r(0);
			int programNumber = bits.f(16);
			bits.t(3);
			// An entry whose number is 0 has its 13 bits skipped and adds nothing.
			if (programNumber == 0) {
				bits.t(13);
			} else {
				int pid = bits.f(13);
				// A pid already present in f keeps its existing entry, so a repeated pid is added
				// only once.
				if (((f3_2) delegate).f.get(pid) == null) {

					f3_2 owner = (f3_2) delegate;
					MI mi = new MI(owner, pid);
                ((f3_2) delegate).f.put(pid, new e3_2(mi));
				}
			}
		}

		((f3_2) delegate).f.remove(0);
	}
	
	@Override
	public void d() {
		// Passes kr.f to the delegate's g with a start of 0.
		byte[] bytes = kr.f;
		
		int length = bytes.length;
		((Ap) delegate).g(0, bytes);
	}

	@Override
	public void e(H3_2 h3) {
			// Logs the payload URL with the error text, then completes the delegate result with
			// null, so waiters receive null rather than an exception.
			AdLog.info(
                    "Failed to load URL: "
                            + ((String) payload)
                            + "\n"
                            + h3.toString());
			((SettableResult) delegate).set(null);
	}

	@Override
	public PendingTask requestInfo() {
			// Chains onto the task from the PuzzleGenerator in payload: a listener entry holding a
			// TaggedContinuation tagged 7 and a new PendingTask runs on the default executor, and
			// that new task is what the caller gets back.
			PendingTask source = ((PuzzleGenerator) payload).requestInfo();
			TaggedContinuation continuation = new TaggedContinuation(this, 7);
			PendingTask result = new PendingTask();
            TaskListenerEntry entry =
                    new TaskListenerEntry(
                    		TaskThreads.defaultExecutor,
							continuation,
							result,
							1);
			source.listeners.enqueue(entry);
            // notifyListeners runs after the enqueue so the new entry is part of the notification.
            source.notifyListeners();
		return result;
	}

	// Scans pack headers around the target time and returns where to seek next.
	@Override
	public x_2 g(A_2 a, long j) {
		// Reads at most 20000 bytes from a.n; if a.m minus a.n is 5000, only 5000 are read.
		long startPosition = a.n;
		int min = (int) Math.min(20000L, a.m - startPosition);
		Ap ap = (Ap) delegate;
		ap.f(min);
		a.D(ap.a, 0, min, false);
		// lastOffset and lastTime track the latest timestamp no later than j minus 100000; the
		// sentinel value in lastTime means none has been seen yet.
		int lastOffset = -1;
		int endOffset = -1;
		long lastTime = -9223372036854775807L;
		while (true) {
			// A code needs four bytes; a non-matching code advances one byte at a time so the scan
			// can realign.
			if (ap.n() < 4) {
				break;
			}

				byte[] data = ap.a;
                if (p0_2.d(ap.b, data) != 442) {
				ap.j(1);
				continue;
			}
			ap.j(4);
			long timestamp = a3_2.a(ap);
			// Worked cases with j = 500000: a first timestamp of 700000 returns -1 with that time;
			// 300000 then 700000 returns the offset recorded for 300000; 300000 then 450000
			// returns the current offset, because 450000 + 100000 exceeds j.
			if (timestamp != -9223372036854775807L) {

					ar timestamps = (ar) payload;
                long time = timestamps.b(timestamp);
				if (time > j) {
					if (lastTime == -9223372036854775807L) {
						return new x_2(-1, time, startPosition);
					}
					return new x_2(0, -9223372036854775807L, startPosition + ((long) lastOffset));
				} else if (100000 + time > j) {
					return new x_2(0, -9223372036854775807L, startPosition + ((long) ap.b));
				} else {

						lastOffset = ap.b;
                    lastTime = time;
                }
			}
			// The labelled block steps over the rest of the header: 9 bytes, a further count from
			// the low three bits of v(), an optional block led by code 443 with a z() length, then
			// packets whose code has 1 above its low eight bits, each by its z() length. Each
			// short-data case calls i(limit) instead.
			int limit = ap.c;
			int n = ap.n();

			skipHeader: {
				if (n < 10) {
					ap.i(limit);
				} else {
				ap.j(9);
				int stuffing = ap.v() & 7;
				  
				if (ap.n() < stuffing) {
					ap.i(limit);
				} else {
					ap.j(stuffing);
					if (ap.n() >= 4) {
						byte[] header = ap.a;
						if (p0_2.d(ap.b, header) == 443) {
							ap.j(4);
							int length = ap.z();
							if (ap.n() < length) {
								ap.i(limit);
								break skipHeader;
							}
							ap.j(length);
						}
						while (ap.n() >= 4) {
							byte[] packet = ap.a;
							int code = p0_2.d(ap.b, packet);
							if (code == 442 || code == 441 || (code >>> 8) != 1) {
								break;
							}
							ap.j(4);
							if (ap.n() < 2) {
								ap.i(limit);
								break;
							}
							int packetLength = ap.z();
							// Math.min keeps the new value at or below c even when packetLength
							// reaches beyond it.
							ap.i(Math.min(ap.c, ap.b + packetLength));
						}
					} else {
						ap.i(limit);
					}
				}
			}
			}
			// endOffset holds b after each pass, so the -2 result below points at the b value left
			// by the last header.
			endOffset = ap.b;
		}
		// Reached once fewer than four bytes remain: -2 with the last early timestamp if one was
		// seen, otherwise x_2.d.
		if (lastTime != -9223372036854775807L) {
			return new x_2(-2, lastTime, startPosition + ((long) endOffset));
		}
		return x_2.d;
	}

	@Override
	public void m(Object obj) {
		((ng)delegate)
        .r
        .a(
					((ng)delegate)
                .q
                        .b(
													((ng)delegate).o,
													((ng)delegate).p,
													false,
													(String)payload,
													(String) obj,
													((ng)delegate).j()));
	}

	public TaggedHolder(Context context){
		// Kind 0 holds a PuzzleGenerator on the given context and the process-wide ServiceHolder,
		// created on first use from the application context and reused by every later holder.
		kind = 0;
		payload =
                new PuzzleGenerator(
                		context, AvailabilityChecker.instance);
		ServiceHolder holder;
		// The class lock makes the null check and the creation one step, so concurrent callers
		// cannot create two instances.
		synchronized (ServiceHolder.class) {
			if (ServiceHolder.instance == null) {
				ServiceHolder.instance = new ServiceHolder(context.getApplicationContext(), 0);
			}
			holder = ServiceHolder.instance;
		}
		delegate = holder;
	}

	@Override
	public WindowInsetsData onApplyInsets(View v, WindowInsetsData insets) {
		// The delegate holds padding saved earlier; its start and end are mapped to left and right
		// by layout direction below.
		PaddingSnapshot one = (PaddingSnapshot) delegate;
		int start = one.start;
		boolean gestureInset;
        SheetInsets sheet = ((SheetInsets) payload);
        InsetsImpl impl = insets.impl;
        // The first inset set, from 7, drives the padding and margins; the second, from 32,
        // supplies only the gesture bottom value.
        InsetValues bars = impl.insetsOf(7);
        InsetValues gestures = impl.insetsOf(32);
        int top = bars.top;
        BottomSheetBehavior bottomSheetBehavior = ((BottomSheetBehavior) sheet.behavior);
        // The top inset is stored in the behavior's w on every call, whatever its flags.
        bottomSheetBehavior.w = top;
        boolean rtl = ViewHelper.isLayoutRtl(v);
        int paddingBottom = v.getPaddingBottom();
        int paddingLeft = v.getPaddingLeft();
        int paddingRight = v.getPaddingRight();
        boolean fitBottom = bottomSheetBehavior.o;
        // Bottom padding becomes the inset bottom plus the saved bottom, and the inset is also
        // stored in v; inset 48 and saved 16 give 64.
        if (fitBottom) {
            paddingBottom = (bottomSheetBehavior.v = insets.bottomInset()) + one.bottom;
        }
        int end = one.end;
        int left = bars.left;
        // With saved start 16, end 8 and left inset 24, left padding is 40 in left-to-right layout
        // and 32 in right-to-left; right padding mirrors this.
        if (bottomSheetBehavior.p) {
            paddingLeft = (rtl ? end : start) + left;
        }
        int right = bars.right;
        if (bottomSheetBehavior.q) {
            paddingRight = (!rtl ? end : start) + right;
        }
        // Margins are compared before writing so setLayoutParams, which requests a new layout,
        // runs only when one actually changed.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        boolean changed;
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != left) {
            marginLayoutParams.leftMargin = left;
            changed = true;
        } else {
            changed = false;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != right) {
            marginLayoutParams.rightMargin = right;
            changed = true;
        }
        if (bottomSheetBehavior.u) {
            int topMargin = bars.top;
            if (marginLayoutParams.topMargin != topMargin) {
                marginLayoutParams.topMargin = topMargin;
                changed = true;
            }
        }
        if (changed) {
            v.setLayoutParams(marginLayoutParams);
        }
        // Top padding is kept as is; only left, right and bottom come from the insets.
        v.setPadding(paddingLeft, v.getPaddingTop(), paddingRight, paddingBottom);
        gestureInset = sheet.gestureInsetEnabled;
        if (gestureInset) {
            bottomSheetBehavior.m = gestures.bottom;
        }
        // I() runs once after every value is stored, and only when bottom or gesture values may
        // have changed.
        if (fitBottom || gestureInset) {
            bottomSheetBehavior.I();
        }
        return insets;
    }

	@Override
	public String toString() {
		// Only kind 5 has its own text, printing payload and delegate as lower and upper
		// InsetValues.
		switch (kind) {
			case 5:
				return
						"Bounds{lower="
								+ ((InsetValues)payload)
								+ " upper="
								+ ((InsetValues)delegate)
								+ "}";
			default: return super.toString();
		}
	}

	@Override
	public void onConnectionFailed(ConnectionOutcome outcome) {
		// The failure is set on payload while holding the activity's lock, so it is serialized
		// with other code using that lock.
		synchronized (((BaseActivity)delegate).lock) {
			((Cd) payload).c(new RuntimeException("Connection failed."));
		}
	}

	@Override
	public void b(ar timestamps, G_2 output, h3_2 ids) {
	}

	/**
	 * A throwing insert skips setTransactionSuccessful, and endTransaction in finally still closes
	 * the transaction, so the insert is not marked successful.
	 */
	public void insertInTransaction(WorkRecord record){
		Database database = ((Database)payload);
		database.assertNotMainThread();
		database.beginTransaction();
		try {
			((InsertAdapter)delegate).insert(record);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
	
	/**
	 * Counts holders per key so a map entry lives only while at least one holder remains: holders
	 * 2 becomes 1 and the entry stays; 1 becomes 0 and the entry is removed and returned to the
	 * pool.
	 */
	public void releaseSafeLock(String str) {
		CountedLock countedLock;
		synchronized (this) {
			HashMap hashMap = (HashMap) payload;
			Object found = hashMap.get(str);
			Checks.notNull(found, "Argument must not be null");

			countedLock = (CountedLock) found;
			int holders = countedLock.holders;
			// Releasing a key whose count is already below 1 is an error, not a no-op.
			if (holders < 1) {
				throw new IllegalStateException(
                "Cannot release a lock that is not held, safeKey: "
                        + str
                        + ", interestedThreads: "
						+ countedLock.holders);
			}
			if ((countedLock.holders = holders - 1) == 0) {
				CountedLock removed = (CountedLock) hashMap.remove(str);
				// The equals check confirms the removed entry is the one just decremented before
				// it goes back to the pool.
				if (!removed.equals(countedLock)) {
					throw new IllegalStateException(
                    "Removed the wrong lock, expected to remove: "
							+ countedLock
							+ ", but actually removed: "
							+ removed
                            + ", safeKey: "
                            + str);
				}
				((LockPool) delegate).release(removed);
			}
		}
		// unlock runs after leaving the holder's monitor, so the map bookkeeping is finished first
		// and the monitor is not held during unlock.
		countedLock.lock.unlock();
	}

	/**
	 * Counts distinct days the app is opened, using the SharedPreferences in delegate, and may
	 * start a review flow with the Context in payload.
	 */
	public void requestReviewIfEligible(){
		SharedPreferences sharedPreferences =
							((SharedPreferences)delegate);
					String string =
							sharedPreferences.getString(
									"IARR_LAST_OPEN_DATE", "");
					// The date uses yyyy-MM-dd in the default time zone, so a second call on the
					// same day fails the comparison below and changes nothing.
					String today =
							new SimpleDateFormat("yyyy-MM-dd")
									.format(Calendar.getInstance().getTime());
					if (!string.equals(today)) {
						SharedPreferences.Editor editor =
								((SharedPreferences)delegate)
										.edit();
						editor.putString("IARR_LAST_OPEN_DATE", today);
						// commit writes synchronously; the date is saved before the day count is
						// raised.
						editor.commit();
						int openDays =
								((SharedPreferences)delegate).getInt(
										"IARR_OPEN_DAYS_COUNT", 0)
										+ 1;
						SharedPreferences.Editor editor2 =
								((SharedPreferences)delegate).edit();
						editor2.putInt("IARR_OPEN_DAYS_COUNT", openDays);
						editor2.commit();
						// Eligible with at least 3 open days, a stored request count from 0 to 3,
						// and either exactly day 3 or more than 30 open days since
						// IARR_LAST_REQUESTED_AT_COUNT. With the last request at 3, day 20 gives
						// 17, not eligible; day 34 gives 31, eligible.
						if (openDays >= 3) {
							int requests =
									((SharedPreferences)delegate).getInt(
											"IARR_NUM_REQUESTS", 0);
							if (requests <= 3) {
								if (openDays == 3
										|| openDays
												- ((SharedPreferences)delegate).getInt(
														"IARR_LAST_REQUESTED_AT_COUNT",
														0)
												> 30) {
									// Falls back to the given context when getApplicationContext
									// returns null.
									Context appContext = (Context)payload;
									Context application =
											appContext.getApplicationContext();
									if (application == null) {
										application = appContext;
									}
									ReviewClient manager = new ReviewClient(application);
									VF zeroIPandImHiding =
											new VF(manager);
									ReviewClient iDontGiveACrap =
											(ReviewClient)zeroIPandImHiding.l;
									PlayLogger iAmNotGrowing =
											ReviewClient.LOG;
									iAmNotGrowing.info("requestInAppReview (%s)", iDontGiveACrap.packageName);
									PendingTask youWillNeverSeeMeReach;
									// Without a service connector no flow starts: an error-level
									// log is written and the task is a failed one whose Status
									// carries code -1 and a formatted message.
									if (iDontGiveACrap.service == null) {
										Object[] noArgs = new Object[0];
										if (Log.isLoggable("PlayCore", 6)) {
											Log.e(
													"PlayCore",
													PlayLogger.format(
															iAmNotGrowing.tag,
															"Play Store app is either not installed or not the official"
																	+ " version",
															noArgs));
										}
										Locale locale = Locale.getDefault();
										Integer errorCode = -1;
										HashMap messages = ReviewErrors.messages;
										// The detail comes from ReviewErrors for -1 when it has an
										// entry, otherwise it is empty.
										String errorMessage =
												String.format(
														locale,
														"Review Error(%d): %s",
														errorCode,
														!messages.containsKey(errorCode)
																? ""
																: (String) messages.get(errorCode)
																		+ " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
																		+ (String) ReviewErrors.codeNames.get(errorCode)
																		+ ")");
										Status status = new Status(-1, errorMessage, null, null);
										youWillNeverSeeMeReach =
												TaskFactory.failed(
														new BoardMetrics(status));
									} else {
										TaskCompleter completer =
												new TaskCompleter();
										ServiceConnector requestAndNone = iDontGiveACrap.service;
										ReviewTask itsFamily =
												new ReviewTask(
                                                            iDontGiveACrap,
                                                            completer,
                                                            completer,
                                                            0);
										// The completer joins the pending set, and a
										// RemovePendingTask on its task takes it out again when
										// the task completes.
										synchronized (requestAndNone.lock) {
											requestAndNone.pending.add(completer);
											completer.task.whenComplete(
                                                                    new RemovePendingTask(
                                                                            requestAndNone,
                                                                            4,
                                                                            completer));
										}
										synchronized (requestAndNone.lock) {
											// getAndIncrement returns the old count, so a value
											// above 0 means an earlier call already incremented
											// it; that case only logs at debug level.
											if (requestAndNone.connectionCount.getAndIncrement()
													> 0) {
												PlayLogger iFeelGood =
														requestAndNone.logger;
												iFeelGood.getClass();
												if (Log.isLoggable(
														"PlayCore", 3)) {
													Log.d(
															"PlayCore",
															PlayLogger.format(
                                                                            iFeelGood.tag,
                                                                            "Already connected to the"
                                                                                    + " service.",
                                                                            new Object
                                                                                    [0]));
												}
											}
										}
										ReviewTask hiWorld =
												new ReviewTask(
                                                            requestAndNone,
                                                            completer,
                                                            itsFamily,
                                                            1);
										// A second ReviewTask wrapping the first is posted to the
										// connector's handler, and the completer's task becomes
										// the result.
										requestAndNone.handler().post(hiWorld);
										youWillNeverSeeMeReach = completer.task;
									}
									// Both paths end here, so ReviewFlowListener also sees the
									// failed task; it receives openDays, requests and the VF
									// wrapper.
									youWillNeverSeeMeReach
											.whenComplete(
													new ReviewFlowListener(

															this,
															openDays,
															requests,
															zeroIPandImHiding));
								}
							}
						}
					}
	}

	/**
	 * Takes a DigestHolder from the pool in delegate and returns it in finally, even if
	 * updateDigest throws.
	 */
	public String hexDigest(CacheKey key){
		DigestHolder holder = (DigestHolder)((ObjectPool)delegate).acquire();

		String hex;
		try {
				key.updateDigest(holder.digest);
				byte[] digestBytes =
						holder.digest.digest();
				char[] chars = HexChars.buffer;
				// HexChars.buffer is shared, so it is locked while filled and copied; new String
				// copies the whole buffer, so its length must be twice the digest length.
				synchronized (chars) {
					for (int i = 0; i < digestBytes.length; i++) {
						byte value = digestBytes[i];
						// The & 255 turns the signed byte into 0 to 255 before the shift: byte -81
						// becomes 175, giving digits[10] then digits[15]; without it the negative
						// int would shift to a huge index.
						chars[i * 2] =
								HexChars.digits[(value & 255) >>> 4];
						chars[(i * 2) + 1] =
								HexChars.digits[value & 15];
						}
					hex =
							new String(chars);
				}
		} finally {
			((ObjectPool)delegate).release(holder);
		}
		return hex;
	}

	/**
	 * Returns null when no row matches or long_value is SQL NULL; otherwise the first row's value.
	 */
	public Long getLongPreference(String str) {
		Long none = null;
		BoundQuery query = BoundQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        query.bindString(str, 1);

        Database database = (Database)payload;
        database.assertNotMainThread();
		Cursor cursor = database.query(query);

		try {
			Long value = none;

			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				value = Long.valueOf(cursor.getLong(0));
			}

			return value;
		} finally {
        // The cursor is closed before the pooled query is released, on return and on exceptions
        // alike.
        cursor.close();
			query.release();
		}
	}

	public ArrayList getWorkTags(String str) {
		BoundQuery query = BoundQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        // A null id is bound as SQL NULL; under SQL rules work_spec_id = NULL matches no row, so
        // the list comes back empty.
        if (str == null) {
			query.bindNull(1);
		} else {
			query.bindString(str, 1);
		}
			Database database = (Database)payload;
			database.assertNotMainThread();
			Cursor cursor = database.query(query);

		try {
			// DISTINCT keeps duplicate tags out; the list is presized to the row count.
			ArrayList arrayList = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				arrayList.add(cursor.getString(0));
			}
			return arrayList;
		} finally {
        cursor.close();
			query.release();
		}
	}

	/**
	 * The LruStore is read and written under its own monitor, but a missing digest is computed
	 * outside it, so other callers are not blocked while hashing. The put runs on every call, hits
	 * included.
	 */
	public String getCachedDigest(CacheKey key){
		String value;
		synchronized ((LruStore)payload) {
			value = (String) ((LruStore)payload).get(key);
		}
		if (value == null) {
			value =
                    hexDigest(
                            key);
		}
		synchronized ((LruStore)payload) {
			((LruStore)payload).put(key, value);
		}
		return value;
	}

	public synchronized String getCachedValue(){
		return ((String) delegate);
	}

	/**
	 * Posts the event to the handler, if one is set.
	 *
	 * @param message the event
	 */
	public void dispatchOnHandler(WE message) {
		synchronized (message) {
		}

			// With no Handler in payload the event is dropped; otherwise an EventRunnable tagged 5
			// carries it.
			Handler handler = (Handler) payload;
		if (handler != null) {
        handler.post(
                        new EventRunnable(
                                this, 5, message));
		}
	}

	/**
	 * Posts the event to the handler, if one is set.
	 *
	 * @param message the event
	 */
	public void postEvent(xg message) {
			// Same as dispatchOnHandler but tags the EventRunnable 4 and takes an xg.
			Handler handler = (Handler) payload;
		if (handler != null) {
        handler.post(
                        new EventRunnable(
                                this, 4, message));
		}
	}

	/**
	 * Sends onError with the message and the action string from delegate; a null payload skips the
	 * send, and a JSONException is logged instead of thrown.
	 */
	public void dispatchError(String msg) {
		try {
			JSONObject event =
					new JSONObject().put("message", msg).put("action", (String) delegate);
			V9 ke = (Ke)payload;
			if (ke != null) {
				ke.b("onError", event);
			}
		} catch (JSONException think) {
			AdLog.error("Error occurred while dispatching error event.", think);
		}
	}

	/**
	 * JSONObject.put rejects non-finite numbers, so a NaN or infinite density throws
	 * JSONException, which is logged and no event is sent.
	 */
	public void dispatchScreenInfo(int width, int height, int maxWidth, int maxHeight, float density, int rotation) {
		try {
			((Ke)payload)
                    .b(
							"onScreenInfoChanged",
                            new JSONObject()
                            .put("width", width)
                            .put("height", height)
                            .put("maxSizeWidth", maxWidth)
                            .put("maxSizeHeight", maxHeight)
                            .put("density", density)
                            .put("rotation", rotation));
		} catch (JSONException tainted) {
			AdLog.error(
                "Error occurred while obtaining screen information.", tainted);
		}
	}

	/**
	 * The event is sent only if the whole object builds; a failure is logged instead.
	 */
	public void dispatchSizeChanged(int x, int y, int width, int height) {
		try {
			((Ke)payload)
                    .b(
							"onSizeChanged",
                            new JSONObject()
                            .put("x", x)
                            .put("y", y)
                            .put("width", width)
                            .put("height", height));
		} catch (JSONException tainted) {
			AdLog.error("Error occurred while dispatching size change.", tainted);
		}
	}

	/**
	 * Dispatches a state change event.
	 *
	 * @param state state
	 */
	public void dispatchStateChanged(String state) {
		try {
			((Ke)payload)
					.b("onStateChanged", new JSONObject().put("state", state));
		} catch (JSONException tainted) {
			AdLog.error("Error occurred while dispatching state change.", tainted);
		}
	}

	/**
	 * Validates the ProductParams list in payload before building; the first entry sets the type
	 * and package name the others must match.
	 */
	public PurchaseFlowParams buildBillingParams() {
		if (((ArrayList)payload) == null || ((ArrayList)payload).isEmpty()) {
			throw new IllegalArgumentException("Details of the products must be provided.");
		}
		ProductParams first = (ProductParams) ((ArrayList)payload).get(0);
		for (int i = 0; i < ((ArrayList)payload).size(); i++) {
			ProductParams params = (ProductParams) ((ArrayList)payload).get(i);
			if (params == null) {
				throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
			} else if (i != 0) {
				ProductInfo info = params.details;
				// Each entry after the first must share the first's type or be play_pass_subs:
				// first subs with second inapp throws, while second play_pass_subs passes.
				if (!info.type.equals(first.details.type) && !info.type.equals("play_pass_subs")) {
					throw new IllegalArgumentException("All products should have same ProductType.");
				}
			}
		}
		// optString gives an empty string for a missing key, so two entries without packageName
		// count as equal; the check is skipped when either side is play_pass_subs.
		String packageName = first.details.json.optString("packageName");
		Iterator it = ((ArrayList)payload).iterator();
		while (it.hasNext()) {
			ProductParams other = (ProductParams) it.next();
			if (!first.details.type.equals("play_pass_subs")
					&& !other.details.type.equals("play_pass_subs")
					&& !packageName.equals(other.details.json.optString("packageName"))) {
				throw new IllegalArgumentException("All products must have the same package name.");
			}
		}
		PurchaseFlowParams flowParams = new PurchaseFlowParams();
	
		// hasPackageName is true only when the first entry's packageName is non-empty.
		flowParams.hasPackageName = !((ProductParams) ((ArrayList)payload).get(0)).details.json.optString("packageName").isEmpty();

		flowParams.accountId = null;
		flowParams.profileId = null;
			BillingConfig config = (BillingConfig)delegate;
			// Each value checked here is a null literal and TextUtils.isEmpty(null) is true, so
			// the first test never throws and the second throws exactly when
			// config.oldPurchaseOptional is false.
			if ((!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null))
					&& !TextUtils.isEmpty(null)) {
				throw new IllegalArgumentException(
						"Please provide Old SKU purchase information(token/id) or original external"
								+ " transaction id, not both.");
			}
			if (!config.oldPurchaseOptional
					&& TextUtils.isEmpty(null)
					&& TextUtils.isEmpty(null)
					&& TextUtils.isEmpty(null)) {
				throw new IllegalArgumentException(
						"Old SKU purchase information(token/id) or original external transaction"
								+ " id must be provided.");
			}
		// Update settings are reset to empty values, with no extra items and the offer flag
		// cleared.
		UpdateParams updateParams = new UpdateParams(0);
		updateParams.purchaseToken = null;
		updateParams.replacementMode = 0;
		updateParams.transactionId = null;
		flowParams.updateParams = updateParams;
		flowParams.extraItems = new ArrayList();
		flowParams.offerFlag = false;
		if (((ArrayList)payload) != null) {
			com.google.android.gms.internal.play_billing.e products =
					com.google.android.gms.internal.play_billing.e.o(
                                					(ArrayList)payload);
			flowParams.products = products;
		} else {
			flowParams.products =
					com.google.android.gms.internal.play_billing.h.o;
		}
		return flowParams;
	}

}
