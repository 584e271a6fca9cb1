/*
 * Holds one request: two points, a Kind, an optional label and four sets, and turns it into a
 * JSONObject, a string, an equality test and a hash. The constructor validates the kind and then
 * stores every argument as given in a final field. toJson writes scopes, both points as nested
 * objects, and the kind name, always in that order. It then adds label, tags, entries and types
 * only when each is non-null. Every key and text fragment comes from decrypt reading a fixed slice
 * of encodedStrings. Any failure during serialization leaves toJson unchecked through sneakyThrow.
 */
package app.media;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PermissionRequest {

		/**
		 * The slices read by decrypt in toJson and toString sit end to end (0–21, 21–32, …
		 * 412–438). Lengthening or shortening one slice therefore shifts the start and end of
		 * every later call.
		 */
		private static short[] encodedStrings = {-7298, -7310, -7299, -7302, -7307, -7306, -7328, -7321, -7348, -7312, -7310, -7325, -7310, -7311, -7302, -7297, -7302, -7321, -7302, -7306, -7328, -9466, -9470, -9467, -9420, -9443, -9458, -9447, -9448, -9470, -9468, -9467, -5737, -5733, -5758, -5723, -5748, -5729, -5752, -5751, -5741, -5739, -5740, -1810, -1816, -1811, -1811, -1806, -1809, -1815, -1800, -1799, -1854, -1810, -1799, -1802, -1854, -1813, -1800, -1809, -1810, -1804, -1806, -1805, -1810, -8231, -8225, -8230, -8230, -8251, -8232, -8226, -8241, -8242, -8203, -8248, -8241, -8226, -8245, -8203, -8231, -8242, -8255, -8203, -8228, -8241, -8232, -8231, -8253, -8251, -8252, -8231, -9673, -9690, -9669, -9673, -9674, -9679, -9690, -9700, -9696, -9684, -9682, -9677, -9679, -9690, -9680, -9680, -9686, -9684, -9683, -10000, -10013, -9996, -10034, -9998, -10000, -10015, -10000, -9997, -9992, -9987, -9992, -10011, -10008, -10034, -9987, -9992, -10014, -10011, -10034, -9992, -9995, -6819, -6848, -6821, -6828, -6835, -6820, -6819, -6820, -6809, -6821, -6823, -6840, -6823, -6822, -6831, -6828, -6831, -6836, -6831, -6819, -6837, -863, -861, -856, -855, -864, -877, -840, -843, -836, -855, -8997, -8999, -9006, -9005, -8998, -9019, -8983, -8997, -9001, -9010, -8983, -9019, -9021, -9018, -9018, -8999, -9020, -9022, -9005, -9006, -8983, -9024, -9005, -9020, -9019, -8993, -8999, -9000, -9019, -2891, -2893, -2890, -2890, -2903, -2892, -2894, -2909, -2910, -2919, -2894, -2909, -2882, -2894, -2893, -2892, -2909, -2919, -2912, -2903, -2892, -2901, -2905, -2894, -2891, 22184, 22171, 22188, 22159, 22159, 22156, 22154, 22173, 22170, 22189, 22156, 22175, 22144, 22154, 22156, 22186, 22152, 22169, 22152, 22155, 22144, 22149, 22144, 22173, 22144, 22156, 22170, 22209, 22148, 22152, 22151, 22144, 22159, 22156, 22170, 22173, 22186, 22152, 22169, 22152, 22155, 22144, 22149, 22144, 22173, 22144, 22156, 22170, 22228, 18831, 18819, 18896, 18902, 18899, 18899, 18892, 18897, 18903, 18886, 18887, 18928, 18887, 18888, 18933, 18886, 18897, 18896, 18890, 18892, 18893, 18896, 18846, 20730, 20726, 20645, 20643, 20646, 20646, 20665, 20644, 20642, 20659, 20658, 20628, 20659, 20642, 20663, 20613, 20658, 20669, 20608, 20659, 20644, 20645, 20671, 20665, 20664, 20645, 20715, 20691, 20703, 20619, 20634, 20615, 20619, 20618, 20621, 20634, 20668, 20624, 20626, 20623, 20621, 20634, 20620, 20620, 20630, 20624, 20625, 20674, 19550, 19538, 19475, 19456, 19479, 19505, 19475, 19458, 19475, 19472, 19483, 19486, 19483, 19462, 19467, 19518, 19483, 19457, 19462, 19515, 19478, 19535, 20081, 20093, 20024, 20005, 20030, 20017, 20008, 20025, 20024, 20025, 19998, 20028, 20013, 20028, 20031, 20020, 20017, 20020, 20009, 20020, 20024, 20014, 20064, 29837, 29825, 29900, 29902, 29893, 29892, 29901, 29906, 29932, 29888, 29913, 29938, 29908, 29905, 29905, 29902, 29907, 29909, 29892, 29893, 29943, 29892, 29907, 29906, 29896, 29902, 29903, 29906, 29852, 19668, 19672, 19595, 19597, 19592, 19592, 19607, 19594, 19596, 19613, 19612, 19628, 19613, 19584, 19596, 19597, 19594, 19613, 19646, 19607, 19594, 19605, 19609, 19596, 19595, 19653,};
		/**
		 * Unlike tags, entries and types, toJson writes this set without a null check.
		 */
		public final Set scopes;

		
		/**
		 * toJson reads x and y from both points directly, so a null point makes serialization fail
		 * with the error rethrown unchecked.
		 */
		public final DoublePoint primary;
		public final DoublePoint secondary;
		public final Kind kind;
		public final String label;
		public final Set tags;
		/**
		 * toJson casts each element to IndexedName, so any other element type fails serialization.
		 */
		public final Set entries;
		/**
		 * Elements are cast to Kind and written as their name() strings.
		 */
		public final Set types;

		// Decodes the characters in [start, end) of encodedStrings by XOR with key.
		private static String decrypt(int start, int end, int key) {
			StringBuilder builder = new StringBuilder();
			// The loop runs end − start times, so decrypt(21, 32, …) yields an 11-character string
			// and end ≤ start yields an empty one.
			for(int i = 0; i < end-start; ++i) {
				builder.append((char)(encodedStrings[start + i] ^ key));
			}

			return builder.toString();
		}
				

		
		public PermissionRequest(DoublePoint primary, DoublePoint secondary, Kind kind,
				String label, Set scopes, Set tags, Set entries, Set types) {
			super();
			// Kind is the only argument checked, and the check runs before any field is assigned.
			// No other argument is checked, copied or tested for null.
			ParamChecks.requireValid(kind, 4);
			this.scopes = scopes;
			this.primary = primary;
			this.secondary = secondary;
			this.kind = kind;
			this.label = label;
			this.tags = tags;
			this.entries = entries;
			this.types = types;
		}
		

		public final JSONObject toJson() {
			try {
			JSONObject row = ObjectFactory.newObject();
			// A single iterator variable is reused by the entries loop and then the types loop.
			Iterator elements;
			
			{
				Set scopes = this.scopes;
				JSONArray array = new JSONArray(scopes);
				row.put(decrypt(0, 21, -7405), 
                    array);
			}

			{
				DoublePoint point = this.primary;
				JSONObject jsonColumn = ObjectFactory.newObject();
				// Both points use the same two key slices, so their nested objects share field
				// names. The second slice, with the same key, also names the index field of each
				// entry object.
				jsonColumn.put(decrypt(21, 32, -9365), point.x);
				jsonColumn.put(decrypt(32, 43, -5638), point.y);
				row.put(decrypt(43, 65, -1891), 
				    jsonColumn);
			}

		
			{
				DoublePoint point = this.secondary;
				JSONObject jsonColumn = ObjectFactory.newObject();
				jsonColumn.put(decrypt(21, 32, -9365), point.x);
				jsonColumn.put(decrypt(32, 43, -5638), point.y);
				row.put(decrypt(65, 92, -8278), 
		                jsonColumn);
			}



            {
				Kind kind = this.kind;
				String kindName = kind.name();
				row.put(decrypt(92, 111, -9661), 
				    kindName);
			}


			// A null label is left out of the object entirely rather than written as a JSON null.
			String label = this.label;
			if (label != null) {

				row.put(decrypt(111, 133, -10095), 
				    label);
			}

            {
				Set set = this.tags;
				if (set != null) {
					JSONArray array = new JSONArray(set);
					row.put(decrypt(133, 154, -6856), 
                    array);
				}
			}

		    {
				Set set = this.entries;
				if (set != null) {
					AbstractCollection collection = ListFactory.newList(set);
					{
						elements = set.iterator();
						while (elements.hasNext()) {
							// Each IndexedName becomes its own small object holding index and
							// name, added to the list that becomes the array.
							IndexedName element = (IndexedName) elements.next();
							JSONObject item = ObjectFactory.newObject();
							item.put(decrypt(32, 43, -5638), element.index);
							item.put(decrypt(154, 164, -820), element.name);
							collection.add(item);
						}
					}
					JSONArray array = new JSONArray(collection);
					row.put(decrypt(164, 193, -9034), 
				        array);
				}
			}
			
			{
				Set set = this.types;
				if (set != null) {
					AbstractCollection collection = ListFactory.newList(set);
					{
						elements = set.iterator();
						// The update clause runs after the body assigns element, so each Kind's
						// name() is added once per iteration.
						for (Object element; elements.hasNext(); collection.add(((Kind)element).name())) {
							element = elements.next();
							
						} 
					}
					JSONArray array = new JSONArray(collection);
					row.put(decrypt(193, 218, -2874), 
					    array);
				}
			}
			
			return row;
			} catch (Throwable thrown) {
				// sneakyThrow never returns; the throw keyword only satisfies the compiler that
				// toJson ends here.
				throw sneakyThrow(thrown);
			}
		}

		
		@Override
		public boolean equals(Object other) {
			{ 
			
			
				if (this == other) {
					return true;
				} else {
					if (other instanceof PermissionRequest) {
						PermissionRequest it = (PermissionRequest)other;
						// Kind is compared by reference, and every other field goes through
						// ParamChecks.areEqual. Two requests are equal only if all eight fields
						// match.
						return ParamChecks.areEqual(this.scopes, it.scopes) 
						&& ParamChecks.areEqual(this.primary, it.primary) 
						&& ParamChecks.areEqual(this.secondary, it.secondary)
						&& this.kind == it.kind 
						&& ParamChecks.areEqual(this.label, it.label) 
						
						&& ParamChecks.areEqual(this.tags, it.tags) 
						&& ParamChecks.areEqual(this.entries, it.entries)
						&& ParamChecks.areEqual(this.types, it.types);
					} else {
						return false;
					}
				}
			}
		}
		
		@Override
		public int hashCode() {
			// Each step feeds the previous result into the next, so reordering these lines changes
			// every hash value. The last three steps scale the running result by 31 before adding.
			int result = CommonUtils.hashSet(this.scopes);
			result = CommonUtils.hashWithSeed(this.primary, result);
			result = CommonUtils.hashWithSeed(this.secondary, result);
			result = CommonUtils.hashWithSeed(this.kind, result);
			result = NullSafeHash.hashOf(this.label) + result;
			result = CommonUtils.hashCollection(this.tags) + result * 31;
			result = CommonUtils.hashCollection(this.entries) + result * 31;
			result = CollectionHashes.collectionHash(this.types) + result * 31;
			return result;
		}
		
		@Override
		public String toString() {
	        	// Alternates a decoded literal with each field in declaration order. The types set
	        	// and its closing literal are appended by StringBuilders.finish, which returns the
	        	// final string.
	        	StringBuilder builder = CommonUtils.newStringBuilder().append(
	        			decrypt(218, 267, 22249)).append(
	        					this.scopes).append(
	        							decrypt(267, 290, 18851)).append(
	        									this.primary).append(
	        											decrypt(290, 317, 20694)).append(
	        													this.secondary).append(
	        															decrypt(317, 338, 20735)).append(
	        																	this.kind).append(
	        																			decrypt(338, 360, 19570)).append(
	        																			this.label).append(
	        																			decrypt(360, 383, 20061)).append(
	        																			this.tags).append(
	        																			decrypt(383, 412, 29857)).append(
	        																			this.entries).append(
	        																			decrypt(412, 438, 19704));
	        	return StringBuilders.finish(this.types, builder);
		}

		// Rethrows a checked throwable without declaring it.
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			// T is inferred as an unchecked type at the call site, so a checked throwable passes
			// without a throws clause. The declared return value is never produced.
			throw (T) thrown;
		}
		
}
